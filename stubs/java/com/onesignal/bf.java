package com.onesignal;

/**
 * Stand-in for the push SDK's action type of an opened notification.
 */
public enum bf {
    Opened, ActionTaken
}
