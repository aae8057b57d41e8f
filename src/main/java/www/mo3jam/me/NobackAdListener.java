package www.mo3jam.me;

import com.google.android.gms.ads.a_2;

class NobackAdListener extends a_2 {
    final NobackActivity activity;

    NobackAdListener(NobackActivity nobackActivity) {
        this.activity = nobackActivity;
    }

    public void c() {
        this.activity.interstitialAd.a(new com.google.android.gms.ads.e().a());
    }
}
