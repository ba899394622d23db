/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (Play Core in-app
 * updates, a store service that cannot be had here; not taken from the registry, per the project's
 * decision). There is no store: the manager is Play Core's own fake (testing.FakeAppUpdateManager),
 * which has no update unless one is set on it.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new FakeAppUpdateManager(context);
    }
}
