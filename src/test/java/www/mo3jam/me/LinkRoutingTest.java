/*
 * Feeds URLs to each screen's WebViewClient.shouldOverrideUrlLoading and checks where they go.
 * Markers start NewA or NobackActivity with the URL in "mainurl"; external schemes start
 * ACTION_VIEW; showad and openchrome take their own paths; other links load in place, or the
 * offline page loads. Each screen's interstitialAd, of type i, has its a() value checked before
 * and after idle() in the marker cases. markersAreCheckedInOrder shows that the first matching
 * marker wins over any later one in the URL.
 */
package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.i;

import org.junit.Test;

/** The URL markers of PageViewClient, NewActivityWebClient and NobackWebClient. */
public class LinkRoutingTest extends Screens {

    @Test
    public void mainActivityRoutesLinks() {
        MainActivity main = open(MainActivity.class, null);
        routes(main, main.interstitialAd);
    }

    @Test
    public void newActivityRoutesLinks() {
        NewA newA = open(NewA.class, "http://localhost/page");
        routes(newA, newA.interstitialAd);
    }

    @Test
    public void nobackActivityRoutesLinks() {
        NobackActivity noback = open(NobackActivity.class, "http://localhost/page");
        routes(noback, noback.interstitialAd);
    }

    /**
     * The first three markers contain +ad or copywithfullad, and a() is expected false right after
     * the override; for the plain ones it is expected true.
     */
    private void routes(Activity activity, i ad) {
        opens(activity, "http://h/newActivity+ad/1", NewA.class, ad, true);
        opens(activity, "http://h/copywithfullad/1", NewA.class, ad, true);
        opens(activity, "http://h/NobackActivity+ad/1", NobackActivity.class, ad, true);
        opens(activity, "http://h/newActivity/1", NewA.class, ad, false);
        opens(activity, "http://h/NobackActivity/1", NobackActivity.class, ad, false);

        // Each scheme is taken over (true) and handed out as ACTION_VIEW with the URL unchanged.
        for (String external : new String[]{"mailto:a@b.c", "tel:123", "market://details?id=x", "whatsapp://send?text=x"}) {
            assertTrue(override(activity, external));
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(external, view.getDataString());
        }

        // The only case here that returns false, leaving the WebView to load the URL itself.
        assertFalse("showad lets the WebView load the page", override(activity, "http://h/showad"));
        assertFalse("the interstitial is shown", ad.a());
        idle();
        assertTrue("a new interstitial loads after the close", ad.a());

        // no browser offers custom tabs here: the link opens in any app that views it
        override(activity, "https://h/openchrome");
        // With no browser offering custom tabs, openchrome goes out as a plain ACTION_VIEW with no
        // package.
        Intent view = started();
        assertEquals("https://h/openchrome", view.getDataString());
        assertNull(view.getPackage());

        // An ordinary link is still overridden: it loads into the same WebView and starts no
        // intent.
        assertTrue(override(activity, "http://h/other"));
        assertEquals("http://h/other", loaded(activity));
        assertNull(started());
        offline();
        assertTrue(override(activity, "http://h/other2"));
        assertEquals(OFFLINE, loaded(activity));

        // With activity checking on, geo: has no handler, yet the override still returns true.
        shadowOf(app()).checkActivities(true);
        assertTrue("a link no app handles is left unopened", override(activity, "geo:0,0?q=x"));
        shadowOf(app()).checkActivities(false);
    }

    private void opens(Activity activity, String url, Class<?> screen, i ad, boolean showsAd) {
        assertTrue(override(activity, url));
        Intent intent = started();
        // The URL doubles as the failure message, naming the case that broke.
        assertEquals(url, screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("mainurl"));
        assertEquals(url, !showsAd, ad.a());
        // After idle, a() is true again whichever branch ran.
        idle();
        assertTrue(ad.a());
    }

    private static boolean override(Activity activity, String url) {
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client.shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void markersAreCheckedInOrder() {
        MainActivity main = open(MainActivity.class, null);
        // newActivity+ad is matched before play.google.com, so a store address later in the URL
        // does not send the link out.
        override(main, "http://h/newActivity+ad/play.google.com");
        assertEquals(NewA.class.getName(), started().getComponent().getClassName());
        idle();
        // A play.google.com host with newActivity in its path opens outside, so the store check
        // precedes the plain newActivity marker.
        override(main, "https://play.google.com/newActivity");
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        // NobackActivity is matched before showad, and with no +ad marker a() stays true.
        override(main, "http://h/NobackActivity/showad");
        assertEquals(NobackActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.interstitialAd.a());
    }

    @Test
    public void openchromeUsesACustomTabWhenABrowserOffersThem() {
        installBrowser(true);
        MainActivity main = open(MainActivity.class, null);
        override(main, "https://h/openchrome");
        Intent tab = started();
        assertEquals("https://h/openchrome", tab.getDataString());
        assertEquals("org.example.browser", tab.getPackage());
        // The custom tab carries the session extra and targets the package of the browser
        // registered by installBrowser(true).
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
