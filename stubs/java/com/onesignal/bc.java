package com.onesignal;

/**
 * Stand-in for the push SDK's notification; d is its payload.
 */
public class bc {
    public bd d;

    bc(bd payload) {
        this.d = payload;
    }
}
