package www.mo3jam.me;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Click listener for More Apps button in Heart Dialog
 * Dismisses dialog and opens more apps URL, or an offline page when there is no connection
 */
class HeartDialogMoreAppsClickListener implements View.OnClickListener {

    private final HeartDialogHelper owner;
    private final Dialog dialog;

    HeartDialogMoreAppsClickListener(HeartDialogHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes whichever page loads.
        dialog.dismiss();
        String moreappsurl = owner.activity.Moreappsurl();

        ConnectivityManager cm = (ConnectivityManager) owner.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null network means no default network, and only a link both connected and available
        // loads the remote URL; otherwise the bundled offline page does.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {

            owner.activity.webView.loadUrl(moreappsurl);

        } else {

            owner.activity.webView.loadUrl("file:///android_asset/nointernet.html");
        }
    }
}
