/*
 * Base class for the Robolectric tests, which gives every subclass the runner and a fresh
 * application per test. It builds activities with an optional mainurl extra and runs the main
 * looper so that posted work finishes. It then reads the results from shadows: the WebView's last
 * loaded URL, the app-wide queue of started activities, connectivity, permissions and an installed
 * browser.
 */
package www.mo3jam.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.customtabs.CustomTabsService;
import android.webkit.WebView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** What the tests share: starting screens and reading what they did. */
@RunWith(RobolectricTestRunner.class)
abstract class Screens {
    static final String OFFLINE = "file:///android_asset/nointernet.html";
    static final String STORE = "https://play.google.com/store/apps/details?id=www.mo3jam.me";

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    <T extends Activity> T open(Class<T> type, String mainUrl) {
        // A null mainUrl leaves the extra out, so the activity sees the same intent as a start
        // without one.
        Intent intent = new Intent(app(), type);
        if (mainUrl != null) {
            intent.putExtra("mainurl", mainUrl);
        }
        // setup() runs create, start, resume and visible, and idling afterwards runs whatever
        // those steps posted before the caller inspects the activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void advance(long millis) {
        // Moves the looper's clock forward by millis and runs every task that falls due in that
        // span, including delayed ones.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the drawer's slide to its end: Robolectric draws no frames to drive it. */
    static void settle(android.support.v4.widget.DrawerLayout drawer) {
        // Forty steps of 20 ms give the slide 800 ms of clock, and computeScroll after each step
        // moves the drawer's scroller on by that time.
        for (int i = 0; i < 40; i++) {
            advance(20);
            drawer.computeScroll();
        }
    }

    static WebView web(Activity activity) {
        return (WebView) activity.findViewById(R.id.webView);
    }

    static String loaded(Activity activity) {
        // Returns the URL of the WebView's last loadUrl call as the shadow recorded it, not a page
        // that was actually fetched.
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    /** The next activity started anywhere in the app, or null. */
    Intent started() {
        // Each call removes the intent it returns, so two calls in a row never return the same
        // start.
        return shadowOf(app()).getNextStartedActivity();
    }

    void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, getActiveNetworkInfo() returns null for the code under
        // test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    void grantStorage() {
        // Grants the permission in the shadow, so permission checks in the app report it as
        // granted without any dialog.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Installs a browser for http links; with customTabs, it also offers the custom tabs service. */
    void installBrowser(boolean customTabs) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // Registers the browser activity so that the filter below can be attached to it.
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit starts only match filters that carry CATEGORY_DEFAULT, so without it the
        // browser would not resolve for a plain ACTION_VIEW link.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
        if (customTabs) {
            ComponentName service = new ComponentName("org.example.browser", "org.example.browser.Tabs");
            pm.addServiceIfNotPresent(service);
            // Custom tabs support is found by querying services for this action, so with
            // customTabs false the browser still opens links but offers no custom tabs.
            pm.addIntentFilterForService(service, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        }
    }
}
