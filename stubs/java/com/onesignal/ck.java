package com.onesignal;

/**
 * Stand-in for the push SDK's "notification opened" handler.
 */
public interface ck {
    void a(bh result);
}
