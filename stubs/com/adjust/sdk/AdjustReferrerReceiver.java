/*
 * Stand-in for com.adjust.sdk.AdjustReferrerReceiver (Adjust, an attribution service that cannot
 * be had here; see Adjust): the install referrer goes nowhere.
 */
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
