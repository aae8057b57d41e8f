/*
 * Opens a URI with a plain ACTION_VIEW intent. Callers pass it to
 * CustomTabLauncher.launchCustomTab together with a custom tab intent.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ExternalUrlOpener implements CustomTabOpener {
    @Override
    public void openCustomTab(
            Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(uri.toString())));
    }
}
