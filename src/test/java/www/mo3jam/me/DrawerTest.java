/*
 * Selects each of four drawer pages through the NavigationView menu and checks the URL loaded,
 * then the rate and share items, the offline fallback and close, on MainActivity and
 * NobackActivity. PAGES and URLS are parallel arrays: item i is expected to load URL i.
 */
package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import org.junit.Test;

/** The drawer's items in MainActivity and NobackActivity. */
public class DrawerTest extends Screens {
    private static final int[] PAGES = {R.id.mHome, R.id.contact_us, R.id.More_apps, R.id.Privacy_Policy};
    private static final String[] URLS = {"http://localhost/appurl", "http://localhost/contactus",
            "http://localhost/moreapps", "http://localhost/privacy"};

    @Test
    public void mainActivityDrawer() {
        drawer(open(MainActivity.class, null));
    }

    @Test
    public void nobackActivityDrawer() {
        drawer(open(NobackActivity.class, "http://localhost/page"));
    }

    private void drawer(Activity activity) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < PAGES.length; i++) {
            // performIdentifierAction runs the item's selection handler as a tap would, with flags
            // 0.
            menu.performIdentifierAction(PAGES[i], 0);
            assertEquals(URLS[i], loaded(activity));
        }

        menu.performIdentifierAction(R.id.app_rate, 0);
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        menu.performIdentifierAction(R.id.app_share, 0);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The share text ends with a space and then the store address, so some text comes before
        // the address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + STORE));

        offline();
        for (int page : PAGES) {
            // Loading about:blank first ensures each OFFLINE result comes from that item, not from
            // the previous one.
            web(activity).loadUrl("about:blank");
            menu.performIdentifierAction(page, 0);
            assertEquals(OFFLINE, loaded(activity));
        }

        // app_close comes last because it finishes the screen.
        assertFalse(activity.isFinishing());
        menu.performIdentifierAction(R.id.app_close, 0);
        assertTrue(activity.isFinishing());
    }
}
