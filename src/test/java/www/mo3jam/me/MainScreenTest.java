/*
 * Checks MainActivity on its own. It covers the start page and a URL given to open, the offline
 * page, the progress views and toolbar menu during a load, the options menu, and text-to-speech
 * through the screen's lifecycle. It also covers the order in which Back closes the drawer, goes
 * back in history, and then asks to exit. Most tests open the screen through the shared open
 * helper; the speech test builds it itself so it can destroy it.
 */
package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

public class MainScreenTest extends Screens {

    @Test
    public void loadsTheAppUrlWithBannerAndInterstitialAndTitleFollowsThePage() {
        MainActivity main = open(MainActivity.class, null);
        assertEquals("http://localhost/appurl", loaded(main));
        // Here a background on adView counts as the banner showing.
        assertNotNull("the banner shows", main.findViewById(R.id.adView).getBackground());
        assertTrue("the interstitial is loaded", main.interstitialAd.a());

        WebView web = web(main);
        assertEquals(app().getString(R.string.app_name), main.getTitle());
        // After the title callback, the screen title equals the WebView's getTitle, which here is
        // the loaded address, not the string passed in.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "page title");
        assertEquals("http://localhost/appurl", web.getTitle());
        assertEquals(web.getTitle(), main.getTitle());
    }

    @Test
    public void mainUrlExtraIsLoadedOnlyWhenItIsAWebAddress() {
        // An https address is loaded; a javascript: URL and a host with no scheme both fall back
        // to the app URL.
        assertEquals("https://example.org/a", loaded(open(MainActivity.class, "https://example.org/a")));
        assertEquals("http://localhost/appurl", loaded(open(MainActivity.class, "javascript:alert(1)")));
        assertEquals("http://localhost/appurl", loaded(open(MainActivity.class, "www.example.org")));
    }

    @Test
    public void offlineLoadsTheBundledPage() {
        offline();
        assertEquals(OFFLINE, loaded(open(MainActivity.class, null)));
    }

    @Test
    public void whileAPageLoadsTheProgressShowsAndTheMenuIsEmpty() {
        MainActivity main = open(MainActivity.class, null);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The toolbar has two items at rest; during a load the menu is emptied, and it is restored
        // when the page finishes.
        assertEquals(2, toolbar.getMenu().size());
        WebViewClient client = shadowOf(web(main)).getWebViewClient();

        client.onPageStarted(web(main), "http://localhost/appurl", null);
        advance(1000);
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        assertEquals(View.VISIBLE, main.loadingIndicator.getVisibility());
        assertEquals(0, toolbar.getMenu().size());

        client.onPageFinished(web(main), "http://localhost/appurl");
        advance(1000);
        assertEquals(View.GONE, main.progressBar.getVisibility());
        assertEquals(View.GONE, main.loadingIndicator.getVisibility());
        assertEquals(2, toolbar.getMenu().size());
    }

    @Test
    public void optionsMenuOpensTheHeartDialogAndTheChat() {
        MainActivity main = open(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.likeapp);
        Dialog heart = ShadowDialog.getLatestDialog();
        assertTrue(heart.isShowing());
        assertNotNull(heart.findViewById(R.id.mytextview4));

        shadowOf(main).clickMenuItem(R.id.appchat);
        assertEquals("http://localhost/chat", loaded(main));
    }

    @Test
    public void textToSpeechIsReadyAfterStartAndShutDownWithTheScreen() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertFalse(main.promoManager.ready);
        // The init listener is called by hand with SUCCESS, because ready stays false until then.
        shadowOf(main.promoManager.tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertTrue(main.promoManager.ready);
        controller.destroy();
        // Destroying the screen shuts its TextToSpeech down.
        assertTrue(shadowOf(main.promoManager.tts).isShutdown());
    }

    @Test
    public void backClosesTheDrawerThenGoesBackThenAsksToExit() {
        MainActivity main = open(MainActivity.class, null);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // 8388611 is Gravity.START; false opens the drawer without animation.
        drawer.openDrawer(8388611, false);
        // With the drawer open, Back only closes it, showing no dialog.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(8388611));
        assertNull(ShadowDialog.getLatestDialog());

        // With history, Back calls goBack once and shows no dialog.
        shadowOf(web(main)).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(web(main)).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(web(main)).setCanGoBack(false);
        main.onBackPressed();
        // Only with the drawer shut and no history does Back open the exit dialog, recognised by
        // its mytextview1 button, and the screen keeps running.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mytextview1));
        assertFalse(main.isFinishing());
    }
}
