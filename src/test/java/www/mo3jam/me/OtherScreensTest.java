/*
 * Covers the two secondary screens: NewA's pull to refresh, which asks before reloading, Back on
 * each, and the chat item both share. On NewA, Back goes back in history and otherwise finishes.
 * On NobackActivity, Back closes the drawer and otherwise finishes without going back, even when
 * history exists.
 */
package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** NewA's pull to refresh, Back on NewA and NobackActivity, and their chat menu item. */
public class OtherScreensTest extends Screens {

    /**
     * Returns the confirmation dialog still showing, for the caller to answer.
     */
    private AlertDialog pull(NewA newA) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) newA.findViewById(R.id.swipeRefresh);
        // the layout calls its listener once a pull has run its spinner animation, which Robolectric
        // does not draw
        swipe.setRefreshing(true);
        // Reads SwipeRefreshLayout's private mListener by reflection and calls it as a finished
        // pull would.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        listener.onRefresh();
        // The spinner is stopped before the answer, even though the reload waits for it.
        assertFalse(swipe.isRefreshing());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        return confirm;
    }

    @Test
    public void pullToRefreshReloadsOnlyWhenConfirmed() {
        NewA newA = open(NewA.class, "http://localhost/page");
        AlertDialog confirm = pull(newA);
        // The negative button closes the dialog with no reload.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertEquals(0, shadowOf(web(newA)).getReloadInvocations());

        // Each pull shows a new dialog; the positive button reloads exactly once.
        pull(newA).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, shadowOf(web(newA)).getReloadInvocations());
    }

    @Test
    public void newActivityBackGoesBackInHistoryThenLeaves() {
        NewA newA = open(NewA.class, "http://localhost/page");
        shadowOf(web(newA)).setCanGoBack(true);
        newA.onBackPressed();
        assertEquals(1, shadowOf(web(newA)).getGoBackInvocations());
        assertFalse(newA.isFinishing());
        shadowOf(web(newA)).setCanGoBack(false);
        newA.onBackPressed();
        assertTrue(newA.isFinishing());
    }

    @Test
    public void nobackActivityBackClosesTheDrawerThenLeaves() {
        NobackActivity noback = open(NobackActivity.class, "http://localhost/page");
        DrawerLayout drawer = (DrawerLayout) noback.findViewById(R.id.drawer_layout);
        drawer.openDrawer(8388611, false);
        noback.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(8388611));
        assertFalse(noback.isFinishing());
        shadowOf(web(noback)).setCanGoBack(true);
        noback.onBackPressed();
        // goBack is never called, even with history available.
        assertEquals(0, shadowOf(web(noback)).getGoBackInvocations());
        assertTrue(noback.isFinishing());
    }

    @Test
    public void chatMenuItemLoadsTheChatOrTheOfflinePage() {
        Activity newA = open(NewA.class, "http://localhost/page");
        Activity noback = open(NobackActivity.class, "http://localhost/page");
        for (Activity activity : new Activity[]{newA, noback}) {
            shadowOf(activity).clickMenuItem(R.id.appchat);
            assertEquals("http://localhost/chat", loaded(activity));
        }
        // Offline, the same item loads the bundled page on both screens.
        offline();
        for (Activity activity : new Activity[]{newA, noback}) {
            shadowOf(activity).clickMenuItem(R.id.appchat);
            assertEquals(OFFLINE, loaded(activity));
        }
    }
}
