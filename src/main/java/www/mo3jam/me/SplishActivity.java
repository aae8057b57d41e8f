/*
 * Shows the splash screen. onCreate finds the logo and name views, prepares interstitialAd from
 * the native fullid value, then loads three animations and attaches listeners to them. Only the
 * logo fade-in starts here. setAnimationListeners runs right after, still inside onCreate, so each
 * listener is in place before that animation's first frame.
 */
package www.mo3jam.me;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class SplishActivity extends android.support.v7.app.AppCompatActivity  {
    Animation welcomeAnimation;
    ImageView imageView;
    TextView appNameView;
    com.google.android.gms.ads.i interstitialAd;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    static {
        System.loadLibrary("native-lib"); //this loads the library
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish);
        imageView=(ImageView)findViewById(R.id.image);
        appNameView=(TextView)findViewById(R.id.app_name);
        // set up the ad
        String fulj_id=fullid();
        interstitialAd = new com.google.android.gms.ads.i(this);
        interstitialAd.a(fulj_id);
        interstitialAd.a(new com.google.android.gms.ads.e().a());
        loadAnimations();
        setAnimationListeners();
    }
    private void loadAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
        // Durations set in code override the loaded ones: 500 ms fade-in, 2000 ms scale, 500 ms
        // fade-out.
        fadeInAnimation.setDuration(500);
        welcomeAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in_scale);
        welcomeAnimation.setDuration(2000);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_out);
        fadeOutAnimation.setDuration(500);
        // Only the fade-in starts here; welcomeAnimation and fadeOutAnimation are not started in
        // this file and only get listeners.
        imageView.startAnimation(fadeInAnimation);
    }
    public native String fullid();
    public void setAnimationListeners() {
        fadeInAnimation.setAnimationListener(new SplashLogoAnimListener(this));
        welcomeAnimation.setAnimationListener(new SplashEndAnimListener(this));
        fadeOutAnimation.setAnimationListener(new FadeOutListener(this));
    }

}
