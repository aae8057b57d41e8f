/*
 * Stores the splash activity it is built with, but none of its three callbacks reads that field or
 * acts on the animation, so attaching it has no effect.
 */
package www.mo3jam.me;

import android.view.animation.Animation;

/**
 * Listener of the splash's fade-out animation. The splash ends from SplashEndAnimListener, so the
 * callbacks do nothing.
 */
class FadeOutListener implements Animation.AnimationListener {
    final SplishActivity activity;

    FadeOutListener(SplishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
