/*
 * Handles fetched Play update info for one activity. When an update is available, it notifies the
 * optional listener and lets the shared AppVersionManager pick the update type. A
 * developer-triggered update in progress resumes as an immediate flow, and any other state does
 * nothing.
 */
package com.jalderex.system

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

class AppUpdateManagerListener(
    private val context: AppCompatActivity, private val listener: Sigma.Listener?
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) = when (info.updateAvailability()) {
        UpdateAvailability.UPDATE_AVAILABLE -> {
            listener?.onUpdateDialogDisplayed()
            AppVersionManager.getInstance().requestUpdateIfNeeded(context, info)
        }
        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> AppVersionManager.getInstance()
            .startUpdate(context, info)
        else -> {
        }
    }
}
