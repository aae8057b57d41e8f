/*
 * Controls navigation in the main activity's WebView. Page start and finish toggle the progress
 * bar, the loadingIndicator and menuMode (1 while loading, 0 after), then call
 * invalidateOptionsMenu to have the menu recreated. shouldOverrideUrlLoading routes each link by
 * substrings in the URL: to NewA or NobackActivity, to external apps, to a custom tab, or back
 * into the same WebView. Without a network, a bundled nointernet.html page loads instead.
 */
package www.mo3jam.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageViewClient extends WebViewClient {
    final MainActivity activity;

    PageViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        activity.menuMode = 0;
        activity.loadingIndicator.hide();
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.menuMode = 1;
        activity.loadingIndicator.show();
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // An error hides only the progress bar, and menuMode and the loadingIndicator are left
        // unchanged here.
        activity.progressBar.setVisibility(View.GONE);
        activity.invalidateOptionsMenu();
    }

    // Markers in the URL decide where the link is opened
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Checks run in order and the first match wins, so each ad-marked form must come before
        // its plain form: a URL containing newActivity+ad also contains newActivity.
        if (url.contains("newActivity+ad")) {
            // The full URL, markers included, is passed as the mainurl extra.
            Intent intent = new Intent(activity, NewA.class)
                    .putExtra("mainurl", url);
            activity.startActivity(intent);
            activity.
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);

            // The interstitial step runs only when interstitialAd.a() returns true, after the new
            // activity has already been started.
            if (activity.interstitialAd.a()) {
                activity.interstitialAd.b();

            }
            return true;
        } else if (url.contains("copywithfullad")) {
            Intent intent = new Intent(activity, NewA.class)
                    .putExtra("mainurl", url);
            activity.startActivity(intent);
            activity.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            if (activity.interstitialAd.a()) {
                activity.interstitialAd.b();

            }
            return true;
        } else if (url.contains("market://")
                || url.contains("play.google.com")
                || url.contains("mailto:")
                || url.contains("swa33")
                || url.contains("tel:")
                || url.contains("vid:")
                || url.contains("geo:")
                || url.contains("intent://send/")
                || url.contains("whatsapp://send")) {
            // Uses the WebView's context, and the link goes to whatever app handles ACTION_VIEW
            // for it.
            try {
                view.getContext().
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No app on the device handles the link: it is left unopened.
                e.printStackTrace();
            }
            return true;
        } else if (url.contains("newActivity")) {
            Intent intent = new Intent(activity, NewA.class)
                    .putExtra("mainurl", url);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        } else if (url.contains("NobackActivity+ad")) {
            Intent intent = new Intent(activity, NobackActivity.class)
                    .putExtra("mainurl", url);
            activity.startActivity(intent);
            activity.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            if (activity.interstitialAd.a()) {
                activity.interstitialAd.b();
            }
            return true;
        } else if (url.contains("NobackActivity")) {
            Intent intent = new Intent(activity, NobackActivity.class)
                    .putExtra("mainurl", url);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        } else if (url.contains("showad")) {

            if (activity.interstitialAd.a()) {
                activity.interstitialAd.b();
            }
            return false;
        } else if (url.contains("openchrome")) {
            android.support.customtabs.CustomTabsIntent.Builder builder;
            builder = new android.support.customtabs.CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left);
            builder.setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right);
            builder.setShowTitle(true);

            android.support.customtabs.CustomTabsIntent customTabsIntent = builder.build();
            CustomTabLauncher.launchCustomTab(
                    activity, customTabsIntent, Uri.parse(url), new ExternalUrlOpener());
        } else {
            // Any other URL is loaded by calling loadUrl and returning true, rather than by
            // returning false.
            boolean connected = false;
            ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            // Needs an active network that is both connected and available. getActiveNetworkInfo
            // returns null when there is no network.
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                connected = true;
            } else {
                connected = false;
            }
            if (connected) {
                activity.webView.loadUrl(url);
            } else {

                // The bundled page takes the place of the requested URL, which is not kept here.
                activity.webView.loadUrl("file:///android_asset/nointernet.html");

            }

            return true;
        }
        return true;
    }

}
