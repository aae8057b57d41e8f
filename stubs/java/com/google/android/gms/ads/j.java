package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's entry point (not served by any registry). There is no ad
 * server here: initialising only keeps the app id.
 */
public class j {
    static String appId;

    public static void a(Context context, String id) {
        appId = id;
    }
}
