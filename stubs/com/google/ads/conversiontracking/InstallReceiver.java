/*
 * Stand-in for com.google.ads.conversiontracking.InstallReceiver (AdWords conversion tracking, an
 * ads attribution service that cannot be had here, and not taken from the registry per the
 * project's decision): the install referrer goes nowhere.
 */
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
