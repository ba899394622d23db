package com.project.vivareal.core.managers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.project.vivareal.core.common.RemoteConfigContract
import com.project.vivareal.core.exceptions.FirebaseRemoteConfigLoadException
import io.reactivex.Completable

/**
 * Keeps remote config values in memory. Only the first successful fetch with values reads from
 * remoteConfig; later fetches reuse cachedResponse.
 */
class RemoteConfigRepository(private val remoteConfig: FirebaseRemoteConfig) : RemoteConfigContract {
    companion object {
        val cacheExpiration: Long
            get() = 43200
    }

    private val _remoteConfigMap: MutableMap<String, String>? = mutableMapOf()
    private val cachedResponse = mutableMapOf<String, String>()

    private fun fetch(onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        when {
            // A non-empty cache completes at once without calling remoteConfig. If the last fetch
            // returned no values, the cache stays empty and the next call fetches again.
            cachedResponse.isNotEmpty() -> onSuccess?.invoke()
            else -> {
                remoteConfig
                        .fetchAndActivate()
                        .addOnCompleteListener {
                            when {
                                (it.exception == null) -> {
                                    with(cachedResponse) {
                                        clear()
                                        // Only string values are stored. A value whose asString()
                                        // throws is stored as "", so the key exists with an empty
                                        // value.
                                        putAll(remoteConfig.all.mapValues { configValue ->
                                            // values that fail to convert fall back to an empty string
                                            try {
                                                configValue.value.asString()
                                            } catch (exception: Exception) {
                                                ""
                                            }
                                        })
                                    }

                                    // This merges into _remoteConfigMap. Keys already there from
                                    // earlier putAll calls stay unless the fetch overwrites them.
                                    putAll(cachedResponse)
                                    // Called only after the map is filled, so subscribers of
                                    // fetch() can read getConfig right away.
                                    onSuccess?.invoke()
                                }
                                else -> putAll(null)
                            }
                        }
                        .addOnFailureListener {
                            // A failed task also reaches the complete listener, where putAll(null)
                            // leaves the map unchanged. Only this listener reports the error.
                            onError?.invoke()
                        }
            }
        }
    }

    /**
     * Loads the remote config values into the configuration map, reusing the cached response when one is present.
     */
    override fun fetch(): Completable =
        Completable.create { emitter ->
            fetch(
                    onSuccess = { emitter.onComplete() },
                    onError = { emitter.onError(FirebaseRemoteConfigLoadException) }
            )
        }

    /**
     * This function will return the current state of remote config cache
     *
     * @return MutableMap containing all remote config params
     */
    override fun getRemoteConfigMap(): MutableMap<String, String>? = _remoteConfigMap

    /**
     * General purpose function to retrieve any remote config weather it is a complex object (probably json) or
     * any primitive type like int, bool or string
     *
     * @param key remote config param's key.
     *
     * @return String associated value to the given key
     */
    override fun getConfig(key: String): String? = getRemoteConfigMap()?.get(key)

    /**
     * Function similar to the [getConfig]. However here a default value is returned when the remote config's
     * value is missing.
     *
     * @param key remote config param's key.
     * @param default the default value that will be returned when the key has no value
     *
     * @return Long value of the given key or the given default value when the key is missing
     * @throws NumberFormatException when the value is not a valid Long
     */
    override fun getConfigAsLongOrDefault(key: String, default: Long): Long {
        // The default applies only to a missing key. A non-numeric value, including a stored "",
        // throws NumberFormatException.
        return getRemoteConfigMap()?.get(key)?.toLong() ?: default
    }


    /**
     * A feature is enabled when its key's value is "true", ignoring case.
     * It is disabled when the key is missing or has any other value.
     *
     * @param key remote config param's key.
     *
     * @return Boolean value of the remote config's param
     */
    override fun getToggle(key: String): Boolean {
        // String.toBoolean is true only for "true" in any case. "1", "yes" and "" give false.
        return (getRemoteConfigMap()?.get(key)?.toBoolean()) ?: false
    }

    /**
     * Null items leave the map unchanged. Given keys overwrite existing ones and all other keys
     * are kept.
     */
    override fun putAll(items: Map<String, String>?) {
        items?.let { _remoteConfigMap?.putAll(it) }
    }
}
