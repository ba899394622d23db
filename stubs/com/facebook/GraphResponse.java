/*
 * Stand-in for com.facebook.GraphResponse (the Facebook Graph API, a service that cannot be had
 * here; see GraphRequest).
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    public JSONObject getJSONObject() {
        return object;
    }
}
