/*
 * Stores event records in a generic key-value database, keyed by each event's id, and exposes them
 * through the Store interface. Reads, counts and clears go straight to the database, with null
 * results turned into empty collections. Each deletion is logged, and sanitizeDB trims the oldest
 * events by timestamp once the configured limit is reached.
 */
package com.jalderex.analytics.provider.data.store

import com.jalderex.analytics.provider.data.local.database.Database
import com.jalderex.analytics.provider.log.Logger
import com.jalderex.analytics.provider.model.EventData
import kotlin.math.min

/**
 * Storage class to manage the events on local database side.
 *
 * @property db database instance
 */
internal class LocalStore(private val db: Database<EventData>) : Store<EventData> {
    override fun write(value: EventData) {
        db.put(value.eventId, value)
    }

    override fun read(key: String): EventData? {
        return db.get(key)
    }

    override fun delete(key: String) {
        Logger.logMessage("Removing event $key")
        db.remove(key)
    }

    /**
     * A batch size of 0 means every stored event; otherwise at most batchSize, so asking for 10
     * with 4 stored yields 4.
     */
    override fun readEvents(batchSize: Int) =
        db.allValues?.take(if (batchSize == 0) count() else min(batchSize, count())) ?: emptyList()

    override fun readAllData() = db.allData ?: emptyMap()

    override fun clear() {
        db.flush()
    }

    override fun deleteEvents(values: List<EventData>) {
        values.forEach { value -> delete(value.eventId) }
    }

    override fun count() = db.count()

    override fun sanitizeDB(maxStoredEvents: Int) {
        if (count() >= maxStoredEvents) {
            Logger.logLines(
                "The database has reached the max stored events configured.",
                "DB events count: ${count()}",
                "The configured limit in Config instance is $maxStoredEvents",
                "This new event will be saved, the oldest one will be droped"
            )
            val eventsToRemove = mutableListOf<EventData>()
            // Sorted newest first, so indices from maxStoredEvents - 1 onward are the oldest; with
            // a limit of 5 and 7 stored, indices 4 to 6 are removed and 4 remain, leaving room for
            // one new event.
            readEvents(0)
                .sortedByDescending { event -> event.timeStamp }
                .forEachIndexed { index, event ->
                    if (index >= maxStoredEvents - 1) {
                        eventsToRemove.add(event)
                    }
                }
            eventsToRemove.forEach { eventData ->
                delete(eventData.eventId)
            }
        }
    }
}
