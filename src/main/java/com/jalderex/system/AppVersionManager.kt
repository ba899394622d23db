/*
 * Process-wide manager that starts Play in-app update flows. initialize injects the
 * AppUpdateManager and VersionRepository into the shared instance; it must run before any update
 * call, since both are lateinit. register stores the requested version code and attaches an
 * AppUpdateManagerListener to the update-info task. That listener calls back into
 * requestUpdateIfNeeded or startUpdate.
 */
package com.jalderex.system

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.jalderex.system.data.repositories.VersionRepository
import io.reactivex.disposables.CompositeDisposable

open class AppVersionManager {
    companion object {
        private var instance: AppVersionManager = AppVersionManager()

        fun getInstance() = instance

        fun initialize(
            appUpdateManager: AppUpdateManager,
            versionRepository: VersionRepository
        ): AppVersionManager {
            getInstance().appUpdateManager = appUpdateManager
            getInstance().versionRepository = versionRepository
            return getInstance()
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * -1 means no version was registered, and register then skips fetching update info.
     */
    var requestedVersionCode: Long = -1

    internal lateinit var appUpdateManager: AppUpdateManager
    private lateinit var versionRepository: VersionRepository
    internal var updateListener: AppUpdateManagerListener? = null

    /**
     * The composite is never recreated, so it is cleared and stays usable for this shared instance.
     */
    fun disposeAll() {
        disposables.clear()
    }

    fun checkForUpdate(context: AppCompatActivity) {
        // Every fetched result goes straight into an immediate flow, whatever its availability.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { startUpdate(context, it) }
    }

    fun startUpdate(context: AppCompatActivity, appUpdateInfo: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, context, 666)
    }

    fun requestUpdateIfNeeded(context: AppCompatActivity, appUpdateInfo: AppUpdateInfo) {
        val allowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

        disposables.add(
            versionRepository.getLimitVersion().subscribe({ limitVersionCode ->
                // Immediate only when the requested version is within the limit and the store allows it
                val updateType =
                    if (requestedVersionCode > limitVersionCode || !allowed) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE
                // With requested 12 and limit 10, 12 > 10 gives FLEXIBLE. With requested 8, limit
                // 10 and immediate allowed, it gives IMMEDIATE.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, context, 666)
            }, { }))

    }

    fun register(context: AppCompatActivity, versionCode: Long, listener: Sigma.Listener?) {
        this.requestedVersionCode = versionCode
        this.updateListener = AppUpdateManagerListener(context, listener)

        if (this.requestedVersionCode != -1L) {
            this.appUpdateManager.appUpdateInfo.addOnSuccessListener(this.updateListener)
        }
    }
}
