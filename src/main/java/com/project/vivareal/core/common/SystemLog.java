package com.project.vivareal.core.common;

import android.util.Log;

/** Debug log lines of the app. */
public class SystemLog {

    public static void showLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
