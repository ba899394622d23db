/*
 * Coordinates an in-app update session around one shared Sigma instance. Builder creates that
 * instance and sets its VersionDataSource. initialize wires an AppVersionManager backed by a
 * VersionRepositoryImpl over that source, and registerListener hooks it to install-state events.
 * start registers the requested version once per session, and install statuses that end the
 * session clear the guard.
 */
package com.jalderex.system

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.jalderex.system.data.datasources.VersionDataSource
import com.jalderex.system.data.repositories.impl.VersionRepositoryImpl

class Sigma : InstallStateUpdatedListener {

    var appVersionManager: AppVersionManager? = null
    private var dataSource: VersionDataSource? = null
    var listener: Listener? = null
    /**
     * Set by start and cleared by unregister or a closing install status, so repeated start calls
     * register only once.
     */
    private var updateInProgress = false

    fun start(context: AppCompatActivity, versionCode: Long) {
        if (!updateInProgress) {
            updateInProgress = true
            appVersionManager?.register(context, versionCode, this.listener)
        }
    }

    fun checkForUpdate(context: AppCompatActivity) {
        if (!updateInProgress)
            // Uses the companion instance's manager, not necessarily this object's.
            instance?.appVersionManager?.checkForUpdate(context)
    }

    fun unregister() {
        updateInProgress = false
        appVersionManager?.disposeAll()
        try {
            // An IllegalArgumentException from unregistering is ignored, so unregister still
            // completes after disposing.
            appVersionManager?.appUpdateManager?.unregisterListener(this)
        } catch (ignore: IllegalArgumentException) {
        }
    }

    private var notifyOnDownload = true


    override fun onStateUpdate(state: InstallState) {
        val status = state.installStatus()
        when (status) {
            InstallStatus.DOWNLOADING -> listener?.onUserAcceptUpdate()
            InstallStatus.INSTALLED,
            InstallStatus.FAILED -> {
                updateInProgress = false
            }
            InstallStatus.CANCELED -> {
                updateInProgress = false
                this.listener?.onUserDeclinedUpdate()
            }
            InstallStatus.REQUIRES_UI_INTERVENTION, InstallStatus.DOWNLOADED -> {
                updateInProgress = false
            }
        }

        // DOWNLOADED has just cleared updateInProgress above, so this reduces to the status being
        // DOWNLOADED.
        val shouldNotify = (status == InstallStatus.DOWNLOADED) && !updateInProgress


        if (shouldNotify && notifyOnDownload) {
            this.listener?.onUpdateDownloadFinished()
        }
    }

    fun registerListener(listener: Listener) {
        // The listener goes to the shared instance, while this object is what gets registered for
        // install-state updates.
        instance?.listener = listener
        instance?.appVersionManager?.appUpdateManager?.registerListener(this)
    }

    companion object {
        private var instance: Sigma? = null
        /**
         * Throws a NullPointerException if neither Builder nor initialize has created the instance
         * yet.
         */
        fun getInstance(): Sigma = instance!!

        fun initialize(appUpdateManager: AppUpdateManager): Sigma {
            if (instance == null) {
                instance = Sigma()
            }
            // Builder.setDataSource must run first; on a fresh instance dataSource is null and the
            // !! below throws.
            if (instance?.appVersionManager == null) {
                instance?.let {
                    instance?.appVersionManager =
                        AppVersionManager.initialize(
                            appUpdateManager,
                            VersionRepositoryImpl(instance!!.dataSource!!)
                        )
                }
            }

            // The given AppUpdateManager replaces the manager's on every call, even when the
            // manager already existed.
            instance?.appVersionManager?.appUpdateManager = appUpdateManager
            return instance!!
        }
    }

    interface Listener {
        fun onUserAcceptUpdate()
        fun onUserDeclinedUpdate()
        fun onUpdateDownloadFinished()
        fun onUpdateDialogDisplayed()
    }

    class Builder {
        init {
            // Each new Builder replaces the shared instance, dropping any earlier manager,
            // listener and session flag.
            instance = Sigma()
        }

        fun setDataSource(provider: VersionDataSource) = apply {
            instance?.dataSource = provider
        }

        fun build(): Sigma {
            // An instance without a data source is refused, since initialize builds the repository
            // from it.
            if (instance?.dataSource == null) {
                throw RuntimeException("Sigma has not been initialized")
            }
            return instance!!
        }
    }
}
