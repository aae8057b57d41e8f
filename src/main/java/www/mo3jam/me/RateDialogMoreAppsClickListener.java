/*
 * Closes the given dialog and then loads the more-apps address into the RateDialog activity's
 * WebView. The bundled nointernet page appears instead whenever the connectivity check fails. The
 * Dialog to close is supplied at construction alongside the RateDialog that provides the activity
 * and the URL.
 */
package www.mo3jam.me;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Click listener for More Apps button in RateDialog
 * Dismisses dialog and opens more apps URL, or an offline page when there is no connection
 */
class RateDialogMoreAppsClickListener implements View.OnClickListener {

    private final RateDialog owner;
    private final Dialog dialog;

    RateDialogMoreAppsClickListener(RateDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before loading, so the dialog closes whichever page is shown.
        dialog.dismiss();
        // The native address is fetched before the check, so it is read even when the offline page
        // ends up loading.
        String moreappsurl = owner.activity.Moreappsurl();

        ConnectivityManager cm = (ConnectivityManager) owner.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null, and the link must be both connected and available;
        // otherwise the bundled offline page loads.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {

            owner.activity.webView.loadUrl(moreappsurl);

        } else {

            owner.activity.webView.loadUrl("file:///android_asset/nointernet.html");
        }
    }
}
