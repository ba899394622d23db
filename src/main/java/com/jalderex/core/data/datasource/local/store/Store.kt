package com.jalderex.core.data.datasource.local.store

/** One cached value kept on the device. */
interface Store<T> {
    fun read(): T?
    fun write(data: T?)
    fun clearCache()
}
