package com.onesignal;

/**
 * Stand-in for the push SDK's open result: a is the notification, b the action taken.
 */
public class bh {
    public bc a;
    public bg b;

    bh(bc notification, bg action) {
        this.a = notification;
        this.b = action;
    }
}
