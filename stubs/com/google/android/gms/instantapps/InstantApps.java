/*
 * Stand-in for com.google.android.gms.instantapps.InstantApps (Google Play services instant apps,
 * not taken from the registry here per the project's decision): the install prompt is the store
 * page of this app, started as a plain intent that Robolectric records.
 */
package com.google.android.gms.instantapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class InstantApps {

    private InstantApps() {
    }

    public static void showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode,
                                         String referrer) {
        Uri store = Uri.parse("market://details").buildUpon()
                .appendQueryParameter("id", activity.getPackageName())
                .appendQueryParameter("referrer", referrer)
                .build();
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, store)
                .putExtra("postInstallIntent", postInstallIntent), requestCode);
    }
}
