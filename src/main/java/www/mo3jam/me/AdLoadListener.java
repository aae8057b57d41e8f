/*
 * When its c callback runs, hands interstitialAd of the owning NewA a freshly built
 * com.google.android.gms.ads.e().a() value.
 */
package www.mo3jam.me;

import com.google.android.gms.ads.a;

// loads the next interstitial ad
class AdLoadListener extends a {
    final NewA owner;

    AdLoadListener(NewA owner) {
        this.owner = owner;
    }

    @Override
    public void c() {
        owner.interstitialAd.a(new com.google.android.gms.ads.e().a());
    }
}
