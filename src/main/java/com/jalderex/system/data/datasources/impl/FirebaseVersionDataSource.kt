/*
 * Reads the limit version from Firebase Remote Config and exposes it as an RxJava Observable. The
 * constructor applies fetch settings to the given config once. getLimitVersion wraps
 * limitVersionCallable, so the config value is read and parsed only when a subscriber subscribes.
 */
package com.jalderex.system.data.datasources.impl

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jalderex.system.data.datasources.VersionDataSource
import io.reactivex.Observable
import java.util.concurrent.Callable

class FirebaseVersionDataSource(private val remoteConfig: FirebaseRemoteConfig) : VersionDataSource {

        val limitVersionCallable: Callable<Long> = object : Callable<Long> {
            override fun call(): Long {
                val limitVersionRaw = remoteConfig.getString(REMOTE_KEY_LIMIT_VERSION)
                var limitVersion: Long = 0

                // An empty or non-numeric value yields 0, and "12" yields 12.
                if (limitVersionRaw.isNotEmpty()) {
                    try {
                        limitVersion = limitVersionRaw.toLong()
                    } catch (e: NumberFormatException) {
                        // Not a number: the limit version stays 0
                    }
                }
                return limitVersion
            }
        }

    init {
        remoteConfig.setConfigSettings(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(DEFAULT_EXPIRATION_TIME)
                .setDeveloperModeEnabled(DEFAULT_DEVELOPER_MODE)
                .build()
        )
    }

    /**
     * fromCallable runs the callable again for each subscriber, so each subscription reads the
     * config value as it is at that moment.
     */
    override fun getLimitVersion(): Observable<Long> = Observable.fromCallable(limitVersionCallable)

    companion object {
        const val REMOTE_KEY_LIMIT_VERSION = "InAppUpdate_ImmediateUpdateLimitVersion"
        // Minimum fetch interval in seconds: 4200 s is 70 minutes.
        const val DEFAULT_EXPIRATION_TIME = 4200L
        const val DEFAULT_DEVELOPER_MODE = false
    }
}
