/*
 * Drives the heart dialog from the likeapp menu item on each of three screens, and the exit and
 * rate dialogs that Back opens on MainActivity, asserting on the intents each button starts and
 * the pages it loads. heart runs one shared sequence per screen. Every press goes through click,
 * which fails when the view has no click listener and then idles the main looper so posted work
 * runs before the assertions. The Facebook fallback steps turn on checkActivities(true), which
 * makes startActivity fail for intents no registered activity resolves, so they always come last
 * in a test.
 */
package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The heart dialogs of the three screens, ExitDialog and RateDialog. */
public class DialogsTest extends Screens {
    /**
     * FB_APP and FB_WEB are the two forms the same page is expected in: the first when an app may
     * take it, the second when nothing resolves the first.
     */
    private static final String FB_APP = "fb://page/placeholder-facebook-page";
    private static final String FB_WEB = "https://www.facebook.com/placeholder-facebook-page";

    @Test
    public void mainActivityHeartDialog() {
        heart(open(MainActivity.class, null));
    }

    @Test
    public void newActivityHeartDialog() {
        heart(open(NewA.class, "http://localhost/page"));
    }

    @Test
    public void nobackActivityHeartDialog() {
        heart(open(NobackActivity.class, "http://localhost/page"));
    }

    /**
     * The first three buttons leave the dialog showing, so one instance serves them all. A second
     * dialog is then opened to check that mytextview8 both closes it and loads moreapps.
     */
    private void heart(Activity activity) {
        Dialog dialog = likeApp(activity);
        click(dialog, R.id.mytextview4);
        assertEquals(FB_APP, started().getDataString());
        click(dialog, R.id.mytextview2);
        assertEquals("http://localhost/contactus", loaded(activity));
        click(dialog, R.id.mytextview6);
        assertEquals(STORE, started().getDataString());
        click(dialog, R.id.btn_dialog);
        assertFalse(dialog.isShowing());

        dialog = likeApp(activity);
        click(dialog, R.id.mytextview8);
        assertFalse(dialog.isShowing());
        assertEquals("http://localhost/moreapps", loaded(activity));

        // Comes last because it changes how the shadow application resolves activities for the
        // rest of the test.
        facebookWithoutItsApp(likeApp(activity));
    }

    /** Without the Facebook app the page opens on facebook.com, in a custom tab where one is offered. */
    private void facebookWithoutItsApp(Dialog dialog) {
        // With activity checking on, nothing handles the fb: link, so the click takes the web
        // path.
        shadowOf(app()).checkActivities(true);
        installBrowser(true);
        click(dialog, R.id.mytextview4);
        Intent tab = started();
        assertEquals(FB_WEB, tab.getDataString());
        // The package is that of the browser registered by installBrowser(true), so the page is
        // bound to that browser rather than to any viewer.
        assertEquals("org.example.browser", tab.getPackage());
    }

    private static Dialog likeApp(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.likeapp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        // performClick returns false when no listener is set, so a button that has lost its
        // handler fails here instead of silently doing nothing.
        assertTrue(dialog.findViewById(id).performClick());
        idle();
    }

    @Test
    public void exitYesFinishes() {
        MainActivity main = open(MainActivity.class, null);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        click(exit, R.id.mytextview1);
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitNoOpensRateDialog() {
        MainActivity main = open(MainActivity.class, null);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        click(exit, R.id.mytextview2);
        assertFalse(exit.isShowing());
        // The rate dialog is a new Dialog; assertNotSame guards against reading the exit dialog
        // again.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotSame(exit, rate);
        assertFalse(main.isFinishing());

        click(rate, R.id.mytextview4);
        assertEquals(FB_APP, started().getDataString());
        click(rate, R.id.mytextview2);
        assertEquals(STORE, started().getDataString());
        click(rate, R.id.mytextview6);
        // The share button starts a chooser that wraps the send intent in EXTRA_INTENT, and the
        // text of that intent must end with the store address.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        click(rate, R.id.mytextview8);
        assertEquals("http://localhost/moreapps", loaded(main));
        assertFalse(rate.isShowing());

        // A fresh exit dialog yields a fresh rate dialog. Its btn_dialog both dismisses it and
        // finishes the screen, unlike btn_dialog on the heart dialog.
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.mytextview2);
        rate = ShadowDialog.getLatestDialog();
        click(rate, R.id.btn_dialog);
        assertFalse(rate.isShowing());
        assertTrue(main.isFinishing());

        // rate is dismissed but its views still take clicks, so the fallback is checked on it.
        // With installBrowser(false), the web address goes out with no package, to any app that
        // views it.
        shadowOf(app()).checkActivities(true);
        installBrowser(false);
        click(rate, R.id.mytextview4);
        Intent view = started();
        assertEquals("without a browser offering custom tabs", FB_WEB, view.getDataString());
        assertNull(view.getPackage());
    }
}
