/*
 * Passes one install-referrer broadcast on to several SDK receivers, so each gets the same intent.
 * onReceive creates a fresh Adjust, Google Analytics campaign and AdWords install receiver in that
 * order, logs before each, and calls its onReceive with the context and intent it was given. They
 * run one after another on the same thread, so an exception thrown by an earlier receiver stops
 * the later ones.
 */
package com.project.vivareal.legacyAnalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.ads.conversiontracking.InstallReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.project.vivareal.core.common.SystemLog;

/**
 * Receiver to track referrer by: Adjust, GoogleAnalytics, Adwords
 */
public class InstallTrackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        SystemLog.showLog(InstallTrackReceiver.class.getSimpleName(), "##onReceive -> Adjust");
        AdjustReferrerReceiver adjustReceiver = new AdjustReferrerReceiver();
        adjustReceiver.onReceive(context, intent);

        SystemLog.showLog(InstallTrackReceiver.class.getSimpleName(), "##onReceive -> Send Google Analytics");
        CampaignTrackingReceiver googleAnalyticsReceiver = new CampaignTrackingReceiver();
        googleAnalyticsReceiver.onReceive(context, intent);

        SystemLog.showLog(InstallTrackReceiver.class.getSimpleName(), "##onReceive -> Send Adwords Install Tracker");
        InstallReceiver installReceiver = new InstallReceiver();
        installReceiver.onReceive(context, intent);

        SystemLog.showLog(InstallTrackReceiver.class.getSimpleName(), "##onReceive -> Branch");
    }
}
