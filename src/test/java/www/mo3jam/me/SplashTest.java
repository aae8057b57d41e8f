/*
 * Drives SplishActivity from the app's own launch intent. The first test checks that it shows the
 * app name, starts nothing right after create, shows a loaded interstitial and opens MainActivity
 * once. The second test swaps in an ad that never loaded and expects MainActivity at once, with no
 * second start later.
 */
package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends Screens {

    private ActivityController<SplishActivity> launcher() {
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so this also needs the manifest's launcher entry.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(SplishActivity.class, launcher);
    }

    @Test
    public void splashAnimatesThenShowsTheAdWhoseCloseOpensMainActivity() {
        ActivityController<SplishActivity> controller = launcher().create();
        SplishActivity splash = controller.get();
        assertEquals(app().getString(R.string.app_name), ((TextView) splash.findViewById(R.id.app_name)).getText().toString());
        assertNull("the splash waits for its animations", started());
        assertTrue(splash.interstitialAd.a());
        controller.start().resume().visible();
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse("the interstitial was shown", splash.interstitialAd.a());
        assertTrue(splash.isFinishing());
        // started() removed the first start, so null here means there was no second one.
        assertNull("MainActivity opens once", started());
    }

    @Test
    public void withoutALoadedAdTheSplashOpensMainActivityAtOnce() {
        ActivityController<SplishActivity> controller = launcher().create();
        SplishActivity splash = controller.get();
        splash.interstitialAd = new com.google.android.gms.ads.i(splash);
        controller.start().resume().visible();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second of clock runs any delayed task, checking that no late timer opens MainActivity
        // again.
        advance(1000);
        assertNull(started());
    }
}
