/*
 * Stand-in for com.google.android.gms.common.wrappers.InstantApps (Google Play services, not taken
 * from the registry here per the project's decision): asks the package manager, as the platform
 * knows whether this app runs as an instant app.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;

public class InstantApps {

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
