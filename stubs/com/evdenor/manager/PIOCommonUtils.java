/* Stand-in for the push-marketing SDK's helpers (see EvdeNorManager). */
package com.evdenor.manager;

import android.content.Intent;

import org.json.JSONObject;

public final class PIOCommonUtils {

    private PIOCommonUtils() {
    }

    public static void dumpIntent(Intent intent) {
        PIOLogger.v("intent: " + intent + (intent.getExtras() != null ? " extras: " + intent.getExtras() : ""));
    }

    /** The string under the key, or null when it is missing or JSON null. */
    public static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
