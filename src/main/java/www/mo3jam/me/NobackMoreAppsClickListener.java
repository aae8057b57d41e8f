/*
 * Reads the more-apps address from the NobackDialog's activity and loads it into that activity's
 * WebView, or loads the bundled nointernet page after a failed check. The Dialog it dismisses is
 * passed in separately from the NobackDialog that supplies the activity.
 */
package www.mo3jam.me;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Closes the dialog, then loads the more-apps URL in the main WebView when a network is up.
 */
class NobackMoreAppsClickListener implements View.OnClickListener {
    final NobackDialog screen;

    final Dialog dialog;

    NobackMoreAppsClickListener(NobackDialog screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the network check, so it closes even when offline.
        dialog.dismiss();
        // The native method is called even when offline, in which case its result goes unused.
        String url = screen.activity.Moreappsurl();
        ConnectivityManager conMgr = (ConnectivityManager) screen.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come first.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            screen.activity.webView.loadUrl(url);
        } else {

            // When offline, the bundled asset page is shown instead of a failed load of the remote
            // URL.
            screen.activity.webView.loadUrl("file:///android_asset/nointernet.html");

        }
    }
}
