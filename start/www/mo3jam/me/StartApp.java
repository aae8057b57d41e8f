/*
 * Runs the app's start as a JUnit method and reports on it instead of asserting much. It builds
 * the launcher activity from the launch intent, then steps the main looper's clock until that
 * activity starts another. It builds that next activity the same way, prints its class, title and
 * WebView URL, and renders its window's decor view into a PNG. The only failures it raises itself
 * are a missing next screen and errors from the steps.
 */
package www.mo3jam.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric (not a test; the README's start command runs it): the launcher
 * activity from its launcher intent, the splash animations and the ad stand-in run to their end,
 * then the screen that the splash opens. Prints what that screen shows and writes a PNG of it to
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        System.out.println("launcher: " + splash.getClass().getName());
        Intent next = null;
        // Steps in 100 ms up to 10,000 ms, stopping once a start is queued. A splash that starts
        // the next screen after 2,500 ms is caught on the 25th step, and the clock stops there
        // instead of running the full ten seconds.
        for (int ms = 0; next == null && ms < 10000; ms += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash opened no screen");
        }
        // Only printed: a splash that stays open is reported, not failed.
        System.out.println("splash finished: " + splash.isFinishing());
        Activity main = start(next);
        // One more second of clock runs work that the new screen posted at start before anything
        // is read from it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        WebView webView = (WebView) main.findViewById(R.id.webView);
        System.out.println("screen: " + main.getClass().getName());
        System.out.println("title: " + main.getTitle());
        // This is the URL of the last loadUrl call the shadow recorded, or null if the screen
        // loaded none.
        System.out.println("url: " + shadowOf(webView).getLastLoadedUrl());
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG has the size Robolectric
        // gave the window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, or getComponent() is null and this throws.
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
