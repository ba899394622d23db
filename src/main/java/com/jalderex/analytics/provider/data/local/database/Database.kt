/*
 * Key-value storage of T; PaperDatabase keeps each value as one entry of a Paper book.
 */
package com.jalderex.analytics.provider.data.local.database

interface Database<T> {
    fun put(key: String, value: T)
    fun get(key: String): T?
    fun remove(key: String)
    val allValues: List<T>?
    val allData: Map<String, T>?
    fun flush()
    fun count(): Int
}
