/*
 * Remote config contract: fetch completes asynchronously as a Completable, and values are then
 * read by key as Strings, Longs, toggles or the whole map.
 */
package com.project.vivareal.core.common

import io.reactivex.Completable

interface RemoteConfigContract {
    fun fetch(): Completable
    fun getConfig(key: String): String?
    fun getConfigAsLongOrDefault(key: String, default: Long): Long
    fun getRemoteConfigMap(): Map<String, String>?
    fun getToggle(key: String): Boolean
    fun putAll(remoteConfim: Map<String, String>?)
}
