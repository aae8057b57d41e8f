/*
 * Chains the splash animations: when the animation it is attached to ends, it starts the
 * activity's welcomeAnimation on imageView.
 */
package www.mo3jam.me;

import android.view.animation.Animation;

class SplashLogoAnimListener implements Animation.AnimationListener {
    final SplishActivity activity;

    SplashLogoAnimListener(SplishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.imageView.startAnimation(activity.welcomeAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
