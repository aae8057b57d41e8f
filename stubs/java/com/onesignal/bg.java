package com.onesignal;

/**
 * Stand-in for the push SDK's action of an opened notification; a is its type.
 */
public class bg {
    public bf a;

    bg(bf type) {
        this.a = type;
    }
}
