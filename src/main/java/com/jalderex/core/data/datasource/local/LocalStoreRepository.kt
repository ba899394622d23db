/*
 * Wraps a Store as a nullable property: reads go through readStore, and writes go straight to the
 * store.
 */
package com.jalderex.core.data.datasource.local

import com.jalderex.core.data.datasource.local.store.Store

class LocalStoreRepository<T>(private val store: Store<T>) {

    var response: T?
        get() = readStore()
        set(data) {
            store.write(data)
        }

    /**
     * A read that throws, for example on unreadable stored data, clears the store and yields null
     * instead of failing.
     */
    private fun readStore(): T? {
        return try {
            store.read()
        } catch (exception: Exception) {
            clearCache()
            null
        }
    }

    fun clearCache() {
        store.clearCache()
    }
}
