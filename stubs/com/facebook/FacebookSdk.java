/*
 * Stand-in for com.facebook.FacebookSdk (the Facebook SDK: sign-in and analytics services that
 * cannot be had here; not taken from the registry, per the project's decision). The real SDK is
 * set up at process start by a content provider that is given the application; here the
 * application is the process's current one, asked of the platform.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        try {
            Context application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return application;
            }
        } catch (ReflectiveOperationException ignored) {
            // Handled below as an SDK that is not initialised.
        }
        throw new FacebookException("The SDK has not been initialized, make sure to call "
                + "FacebookSdk.sdkInitialize() first.");
    }
}
