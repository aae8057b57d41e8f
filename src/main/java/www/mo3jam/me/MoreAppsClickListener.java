/*
 * Closes the dialog, then loads the URL from Moreappsurl() into the activity's WebView, or the
 * bundled nointernet.html page when no network is usable.
 */
package www.mo3jam.me;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    final NewActivityDialog dialogHelper;
    final Dialog dialog;

    MoreAppsClickListener(NewActivityDialog dialogHelper, Dialog dialog) {
        this.dialogHelper = dialogHelper;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Dismissed first, so the page loads behind a closed dialog.
        this.dialog.dismiss();

        String url1 = this.dialogHelper.activity.Moreappsurl();
        ConnectivityManager connManager1 = (ConnectivityManager) this.dialogHelper.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo1 = connManager1.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; a network counts only when it is
        // both connected and available.
        boolean isConnected1 = networkInfo1 != null && networkInfo1.isConnected() && networkInfo1.isAvailable();

        if (isConnected1) {
            this.dialogHelper.activity.webView.loadUrl(url1);
        }
        else {
            this.dialogHelper.activity.webView.loadUrl("file:///android_asset/nointernet.html");
        }


    }
}
