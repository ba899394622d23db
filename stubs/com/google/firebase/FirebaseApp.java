/*
 * Stand-in for com.google.firebase.FirebaseApp (Firebase, not taken from the registry here per the
 * project's decision). The real app is set up at process start by a content provider that is given
 * the application; here the application is the process's current one, asked of the platform.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public Context getApplicationContext() {
        try {
            Context application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return application;
            }
        } catch (ReflectiveOperationException ignored) {
            // Handled below as an app that is not started.
        }
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }
}
