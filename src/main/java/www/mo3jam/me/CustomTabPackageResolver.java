/*
 * Returns the package of the first installed app, in query order, that both opens a plain http
 * link and answers the custom tabs connection action, or null when no app does both.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

/**
 * Finds a browser that can show custom tabs.
 */
class CustomTabPackageResolver {

    /**
     * @return the package of a browser that handles http links and the custom tabs service, or
     * null when there is none
     */
    static String resolvePackage(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // Any http address would do here; it only makes the query list the apps that can open web
        // links.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        for (ResolveInfo info : pm.queryIntentActivities(view, 0)) {
            Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            service.setPackage(info.activityInfo.packageName);
            // A non-null service match means this browser offers custom tabs, so the search stops
            // at the first one found.
            if (pm.resolveService(service, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }
}
