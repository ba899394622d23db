/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core in-app updates, a
 * store service that cannot be had here; see AppUpdateManagerFactory).
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {

    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** The store allows either kind of update when it has one. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
