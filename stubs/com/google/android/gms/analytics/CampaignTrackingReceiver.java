/*
 * Stand-in for com.google.android.gms.analytics.CampaignTrackingReceiver (Google Analytics, an
 * analytics service that cannot be had here; see GoogleAnalytics): the install referrer goes
 * nowhere.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
