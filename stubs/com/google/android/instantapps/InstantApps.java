/*
 * Stand-in for com.google.android.instantapps.InstantApps (the instant apps library, not served by
 * the registry): whether this app runs as an instant app is the package manager's answer; the
 * install prompt is the one of the Play services stand-in.
 */
package com.google.android.instantapps;

import android.app.Activity;
import android.content.Context;

public final class InstantApps {

    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }

    public static void showInstallPrompt(Activity activity, int requestCode, String referrer) {
        com.google.android.gms.instantapps.InstantApps.showInstallPrompt(activity, null, requestCode, referrer);
    }
}
