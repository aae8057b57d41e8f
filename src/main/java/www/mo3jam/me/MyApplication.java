/*
 * Saves the application context in a static field during onCreate, then starts OneSignal with
 * handlers for opened and received notifications. getAppContext returns null if it is called
 * before onCreate has run.
 */
package www.mo3jam.me;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

/**
 * The application: keeps its context for the push handlers and registers them at start.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OneSignal.init(this, new NotificationOpenedHandler(), new NotificationReceivedHandler());
    }

    public static Context getAppContext() {
        return context;
    }
}
