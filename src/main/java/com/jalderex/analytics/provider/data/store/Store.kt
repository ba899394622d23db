package com.jalderex.analytics.provider.data.store

/**
 * The events kept on the device until they are sent, by id.
 */
interface Store<T> {
    fun write(value: T)
    fun read(key: String): T?
    fun delete(key: String)
    fun readEvents(batchSize: Int): List<T>
    fun readAllData(): Map<String, T>
    fun clear()
    fun deleteEvents(values: List<T>)
    fun count(): Int
    fun sanitizeDB(maxStoredEvents: Int)
}
