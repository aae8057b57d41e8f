package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Pushes, through the handlers that MyApplication registers at start. */
public class PushTest extends Screens {

    @Test
    public void openedPushWithAScreenUrlOpensMainActivityOnIt() throws Exception {
        // Checks the precondition first: the handlers exist only if the application class ran its
        // start, so a failure here is not a push-handling failure.
        assertTrue(app() instanceof MyApplication);
        OneSignal.deliver(new JSONObject().put("activityToBeOpened", "https://example.org/news").put("customkey", "42"));
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://example.org/news", main.getStringExtra("mainurl"));
        // NEW_TASK is needed because Android refuses an activity start from a non-activity context
        // without it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Expects the opened handler to log a line ending in the customkey value.
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").get(0).msg.endsWith("42"));
    }

    @Test
    public void pushDataDecidesWhatOpens() throws Exception {
        // A UrlToLunch key is expected to open an outside viewer on the URL instead of
        // MainActivity.
        OneSignal.deliver(new JSONObject().put("UrlToLunch", "https://example.org/out"));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/out", view.getDataString());

        OneSignal.deliver(null);
        // started() takes the intent off the queue, so the check below sees only what the empty
        // payload started.
        assertEquals(SplishActivity.class.getName(), started().getComponent().getClassName());

        OneSignal.deliver(new JSONObject());
        assertNull("an empty payload opens nothing", started());
        // ShadowLog is checked only here, so this covers all three pushes above, none of which
        // carries customkey.
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").isEmpty());
    }
}
