package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's interstitial ad. There is no ad server: a load makes a blank ad
 * ready at once; showing it uses it up and, as when a person closes it, posts the listener's c()
 * to the main thread (the listener that is set by then).
 */
public class i {
    final Context context;
    String unitId;
    a listener;
    boolean ready;

    public i(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(AdRequest request) {
        ready = true;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public boolean a() {
        return ready;
    }

    public void b() {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c();
                }
            }
        });
    }
}
