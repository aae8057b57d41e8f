/*
 * Contract for opening a URI from the foreground activity; each implementation decides how the URI
 * is shown.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.net.Uri;

public interface CustomTabOpener {

    /**
     * Opens the given URI from the given activity.
     * @param activity the current foreground {@link Activity}
     * @param uri URI to be opened
     */
    void openCustomTab(Activity activity, Uri uri);
}
