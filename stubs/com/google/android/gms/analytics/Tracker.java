/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics, an analytics service
 * that cannot be had here; see GoogleAnalytics): hits go nowhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void send(Map<String, String> params) {
    }
}
