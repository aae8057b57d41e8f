/*
 * Reads notification.d.f as a JSON object and writes one info line under the OneSignalExample tag
 * when it holds a non-null customkey; nothing else happens.
 */
package www.mo3jam.me;

import android.util.Log;

import com.onesignal.cl;

import org.json.JSONObject;

public class NotificationReceivedHandler implements cl {
    /**
     * Called when a notification is received; logs its custom key if present.
     */

    @Override
    public void a(com.onesignal.bc notification) {
        JSONObject data = notification.d.f;
        if (data != null) {
            // optString with a null fallback returns null for a missing key, which the check below
            // relies on.
            String customKey = data.optString("customkey", null);
            if (customKey != null)
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
        }
    }
}
