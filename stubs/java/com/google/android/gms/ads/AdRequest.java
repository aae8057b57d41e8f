package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request, the value that the builder e.a() builds.
 */
public final class AdRequest {
    AdRequest() {
    }
}
