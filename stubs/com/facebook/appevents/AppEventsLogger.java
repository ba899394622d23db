/*
 * Stand-in for com.facebook.appevents.AppEventsLogger (Facebook App Events, an analytics service
 * that cannot be had here; the SDK is not taken from the registry, per the project's decision):
 * events are recorded nowhere.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
    }

    public void logEvent(String eventName, double valueToSum) {
    }
}
