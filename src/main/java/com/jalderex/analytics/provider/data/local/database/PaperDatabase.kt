package com.jalderex.analytics.provider.data.local.database

import com.jalderex.analytics.provider.model.EventData
import io.paperdb.Paper

/**
 * The events in a Paper book of their own under the folder given, one entry an event.
 */
class PaperDatabase(path: String) : Database<EventData> {

    private val book = Paper.bookOn(path, "analytics-provider")

    override fun put(key: String, value: EventData) {
        book.write(key, value)
    }

    override fun get(key: String): EventData? = book.read(key)

    override fun remove(key: String) = book.delete(key)

    override val allValues: List<EventData>
        get() = book.allKeys.mapNotNull { get(it) }

    override val allData: Map<String, EventData>
        get() = book.allKeys.mapNotNull { key -> get(key)?.let { key to it } }.toMap()

    override fun flush() = book.destroy()

    override fun count() = book.allKeys.size
}
