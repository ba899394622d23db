/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics, an analytics
 * service that cannot be had here; Play services are not taken from the registry, per the project's
 * decision). Trackers record nothing remote.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
