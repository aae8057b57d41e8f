/*
 * Its c() override builds a fresh com.google.android.gms.ads.e and hands the result of its a() to
 * the activity's interstitialAd.
 */
package www.mo3jam.me;

import com.google.android.gms.ads.a;

class MainAdListener extends a {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        com.google.android.gms.ads.e adRequestBuilder;
        adRequestBuilder = new com.google.android.gms.ads.e();
        activity.interstitialAd.a(adRequestBuilder.a());
    }
}
