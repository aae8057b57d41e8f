/*
 * Runs when the splash animation it listens to ends. If interstitialAd.a() is true it calls
 * interstitialAd.b(); otherwise it opens MainActivity and finishes the splash at once. On both
 * paths a SplashAdListener is then attached, and it opens MainActivity from its c() override.
 */
package www.mo3jam.me;

import android.content.Intent;
import android.view.animation.Animation;

class SplashEndAnimListener implements Animation.AnimationListener {
    final SplishActivity activity;

    SplashEndAnimListener(SplishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
        } else {

            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);

            activity.finish();

        }
        // Set after the branch has run, so on the first path it is attached after b() has already
        // been called.
        activity.interstitialAd.a(new SplashAdListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
