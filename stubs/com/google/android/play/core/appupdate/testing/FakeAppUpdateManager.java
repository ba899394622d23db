/*
 * Stand-in for com.google.android.play.core.appupdate.testing.FakeAppUpdateManager (Play Core
 * in-app updates, a store service that cannot be had here; not taken from the registry, per the
 * project's decision): no update is available unless setUpdateAvailable is called; an update flow
 * starts only for an available update and is then visible as the immediate flow or the flexible
 * confirmation dialog.
 */
package com.google.android.play.core.appupdate.testing;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class FakeAppUpdateManager implements AppUpdateManager {

    private int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private Integer startedType;

    public FakeAppUpdateManager(Context context) {
    }

    public void setUpdateAvailable(int availableVersionCode) {
        updateAvailability = UpdateAvailability.UPDATE_AVAILABLE;
    }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailability));
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                            int requestCode) {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        startedType = appUpdateType;
        return true;
    }

    public boolean isImmediateFlowVisible() {
        return startedType != null && startedType == AppUpdateType.IMMEDIATE;
    }

    public boolean isConfirmationDialogVisible() {
        return startedType != null && startedType == AppUpdateType.FLEXIBLE;
    }

    /** No download or install ever runs here, so no install state is reported. */
    @Override
    public void registerListener(InstallStateUpdatedListener listener) {
    }

    @Override
    public void unregisterListener(InstallStateUpdatedListener listener) {
    }
}
