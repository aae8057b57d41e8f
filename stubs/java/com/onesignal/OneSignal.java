package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the push SDK's entry point. There is no push server here: init registers the
 * app's handlers, and deliver stands for a push arriving and the person opening it.
 */
public class OneSignal {
    static ck openedHandler;
    static cl receivedHandler;

    public static void init(Context context, ck opened, cl received) {
        openedHandler = opened;
        receivedHandler = received;
    }

    /** A push with the given additional data (or null) is received, then opened. */
    public static void deliver(JSONObject additionalData) {
        bc notification = new bc(new bd(additionalData));
        if (receivedHandler != null) {
            receivedHandler.a(notification);
        }
        if (openedHandler != null) {
            openedHandler.a(new bh(notification, new bg(bf.Opened)));
        }
    }
}
