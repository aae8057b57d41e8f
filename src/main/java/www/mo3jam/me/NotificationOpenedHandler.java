/*
 * Routes a tapped push notification. With custom data, an "activityToBeOpened" value opens
 * MainActivity with that value as the "mainurl" extra; failing that, an "UrlToLunch" value is
 * opened with ACTION_VIEW. With no custom data the splash screen is shown.
 */
package www.mo3jam.me;

import android.content.Intent;
import android.net.Uri;

import com.onesignal.ck;

import org.json.JSONObject;

public class NotificationOpenedHandler implements ck {

    @Override
    public void a(com.onesignal.bh result) {
        com.onesignal.bf actionType = result.b.a;
        // Get custom datas from notification

        JSONObject data = result.a.d.f;
        if (data != null) {
            String activtybk = data.optString("activityToBeOpened", null);
            String webul = data.optString("UrlToLunch", null);
            // activityToBeOpened takes priority, and when the data has neither key nothing is
            // started.
            if (activtybk != null) {
                Intent intent = new Intent(MyApplication.getAppContext(), MainActivity.class);
                // NEW_TASK is required because the start comes from the application context, not
                // an activity; REORDER_TO_FRONT brings an existing MainActivity forward instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("mainurl", activtybk);
                MyApplication.getAppContext().startActivity(intent);
            } else if (webul != null) {
                MyApplication.getAppContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webul)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else {
            Intent intent = new Intent(MyApplication.getAppContext(), SplishActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(intent);
        }
    }
}
