/*
 * When c() is called, passes a new object, built by calling a() on a com.google.android.gms.ads.e,
 * to NobackActivity's interstitialAd.a().
 */
package www.mo3jam.me;

import com.google.android.gms.ads.a;

class NobackAdListener extends a {
    final NobackActivity activity;

    NobackAdListener(NobackActivity nobackActivity) {
        this.activity = nobackActivity;
    }

    public void c() {
        this.activity.interstitialAd.a(new com.google.android.gms.ads.e().a());
    }
}
