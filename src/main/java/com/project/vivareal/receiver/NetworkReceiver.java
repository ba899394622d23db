/*
 * Reports online or offline to one listener on every broadcast it receives. The answer comes from
 * the active network's connected state.
 */
package com.project.vivareal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells its listener whether the device is online each time connectivity changes. */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkReceiverListener {
        void onNetworkStateChanged(boolean isOnline);
    }

    private final NetworkReceiverListener listener;

    public NetworkReceiver(NetworkReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the device counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Connected, not just connecting, counts as online.
        listener.onNetworkStateChanged(info != null && info.isConnected());
    }
}
