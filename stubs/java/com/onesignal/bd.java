package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the push SDK's notification payload; f is its additional data, or null.
 */
public class bd {
    public JSONObject f;

    bd(JSONObject additionalData) {
        this.f = additionalData;
    }
}
