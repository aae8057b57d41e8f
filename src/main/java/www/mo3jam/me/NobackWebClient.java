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

/**
 * Drives NobackActivity's WebView: page start shows the progress bar, page finish or a load error
 * hides it, and each case rebuilds the options menu. shouldOverrideUrlLoading routes URLs by the
 * same ordered marker substrings as NewActivityWebClient. New NewA or NobackActivity screens
 * receive the URL as mainurl, external schemes go to other apps, and openchrome opens a Custom
 * Tab. Everything else loads here, or as nointernet.html when offline.
 */
class NobackWebClient extends WebViewClient {
    final NobackActivity activity;

    NobackWebClient(NobackActivity nobackActivity) {
        this.activity = nobackActivity;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.progressBar.setVisibility(View.GONE);
        // Unlike NewA, this activity has no menuMode or loading indicator to update, so the
        // progress bar is the only load state changed.
        activity.invalidateOptionsMenu();

    }

    public void onPageStarted(WebView webView, String url, Bitmap icon) {
        super.onPageStarted(webView, url, icon);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.invalidateOptionsMenu();

    }

    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        activity.progressBar.setVisibility(View.GONE);
        activity.invalidateOptionsMenu();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // contains("newActivity") would also match a newActivity+ad URL, so each ad variant is
        // checked before its plain marker.
        if (url.contains("newActivity+ad")) {
            Intent i2 = new Intent(activity, NewA.class);
            i2.putExtra("mainurl",url);
            activity.startActivity(i2);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // The interstitial belongs to this NobackActivity and is touched only after the new
            // screen has started; b() runs only when a() returns true.
            if(activity.interstitialAd.a()) {
                activity.interstitialAd.b();
            }
            return true;
        }
        else if (url.contains("copywithfullad")) {
            // copywithfullad opens NewA exactly like newActivity+ad.
            Intent i2 = new Intent(activity, NewA.class);
            i2.putExtra("mainurl",url);
            activity.startActivity(i2);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            if(activity.interstitialAd.a()) {
                activity.interstitialAd.b();
            }
            return true;
        } else if (url.contains("market://") ||
                url.contains("play.google.com") ||
                url.contains("mailto:") ||
                url.contains("vid:")||
                url.contains("geo:")||
                url.contains("swa33")||
                url.contains("tel:") ||
                url.contains("intent://send/")|| url.contains("whatsapp://send")) {
            try {
                // The intent starts from the WebView's own context with ACTION_VIEW, letting the
                // system pick an app for the URL's scheme.
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No app on the device handles the link: it is left unopened.
                e.printStackTrace();
            }
            // Returning true keeps even unhandled external links out of the WebView.
            return true;
        } else if (url.contains("newActivity")) {
            Intent i2 = new Intent(activity, NewA.class);
            i2.putExtra("mainurl",url);
            activity.startActivity(i2);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        else if (url.contains("NobackActivity+ad")) {
            // NobackActivity+ad starts another NobackActivity on top of this one, then tries the
            // interstitial.
            Intent i2 = new Intent(activity, NobackActivity.class);
            i2.putExtra("mainurl",url);
            activity.startActivity(i2);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            if(activity.interstitialAd.a()) {
                activity.interstitialAd.b();
            }
            return true;
        }
        else if (url.contains("NobackActivity")) {
            Intent i2 = new Intent(activity, NobackActivity.class);
            i2.putExtra("mainurl",url);
            activity.startActivity(i2);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            return true;
        } else if (url.contains("showad")) {
            if(activity.interstitialAd.a()) {
                // No return here: after b() the code falls through to return false, and the
                // WebView loads the showad URL itself.
                activity.interstitialAd.b();
            }
        }
        else if (url.contains("openchrome")) {
            int color = ContextCompat.getColor(activity, R.color.colorPrimary);


            android.support.customtabs.CustomTabsIntent customTabsIntent = new android.support.customtabs.CustomTabsIntent.Builder()
                    .setToolbarColor(color)
                    .setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                    .setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right)
                    .setShowTitle(true)
                    .build();
            Uri uri2=  Uri.parse(url);
            // The Custom Tab opens over the activity with the primary toolbar color and slide
            // animations; the WebView stays on its page.
            CustomTabLauncher.launchCustomTab(activity, customTabsIntent, uri2, new ExternalUrlOpener());
            return true;
        }

        else {

            ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network; the link counts as online only
            // when that network is both connected and available.
            boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();

            if (isConnected) {
                activity.webView.loadUrl(url);
            }
            else {
                activity.webView.loadUrl("file:///android_asset/nointernet.html");
            }

            // true is returned in both cases because the load was already issued explicitly.
            return true;
        }


        // Only the showad branch reaches this line.
        return false;
    }


}
