package com.onesignal;

/**
 * Stand-in for the push SDK's "notification received" handler.
 */
public interface cl {
    void a(bc notification);
}
