package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request builder.
 */
public class e {
    public AdRequest a() {
        return new AdRequest();
    }
}
