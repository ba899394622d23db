/* Stand-in for the push-marketing SDK's logger (see EvdeNorManager): writes to the Android log. */
package com.evdenor.manager;

import android.util.Log;

public final class PIOLogger {

    private static final String TAG = "pushio";

    private PIOLogger() {
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
