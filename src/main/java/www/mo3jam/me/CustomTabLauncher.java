/*
 * Opens a URI in a Custom Tab when CustomTabPackageResolver finds a package to pin the intent to;
 * otherwise the URI goes to the optional fallback, or nothing happens if none is given.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.net.Uri;

public class CustomTabLauncher {

    public static void launchCustomTab(Activity context, android.support.customtabs.CustomTabsIntent customTabIntent, Uri uri,
                                       CustomTabOpener fallback) {
        String packageName = CustomTabPackageResolver.resolvePackage(context);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openCustomTab(context, uri);
            }
        } else {
            // Pinning the package makes launchUrl use the resolved app instead of letting the
            // system choose.
            customTabIntent.intent.setPackage(packageName);
            customTabIntent.launchUrl(context, uri);
        }
    }
}
