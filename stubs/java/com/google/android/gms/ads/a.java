package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener base class. c() is called when an ad is closed; the other
 * callbacks are never called by the stand-in.
 */
public abstract class a {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
