/*
 * Loads the contact address from the dialog's activity into that activity's WebView. It repeats
 * the network check locally and falls back to the bundled nointernet page when there is no usable
 * connection.
 */
package www.mo3jam.me;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Help in NobackActivity's heart dialog: loads the contact-us page, or the offline page without a
 * network.
 */
class NobackHelpClickListener implements View.OnClickListener {
    final NobackDialog screen;

    NobackHelpClickListener(NobackDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        String url = screen.activity.contcutus();
        ConnectivityManager conMgr = (ConnectivityManager) screen.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // No default network gives null. Both connected and available must hold before the remote
        // address is loaded.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            screen.activity.webView.loadUrl(url);
        } else {
            screen.activity.webView.loadUrl("file:///android_asset/nointernet.html");
        }
    }
}
