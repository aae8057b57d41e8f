package www.mo3jam.me;

import android.app.Activity;
import android.net.Uri;

public class CustomTabLauncher {

    public static void launchCustomTab(Activity context, android.support.c.i customTabIntent, Uri uri,
                                       CustomTabOpener fallback) {
        String packageName = CustomTabPackageResolver.resolvePackage(context);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openCustomTab(context, uri);
            }
        } else {
            customTabIntent.a.setPackage(packageName);
            customTabIntent.a(context, uri);
        }
    }
}
