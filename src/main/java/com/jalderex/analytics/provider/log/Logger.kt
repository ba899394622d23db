/*
 * Writes event outcomes to Timber under a fixed tag, formatting key-value pairs as bordered text
 * tables under a header line. Errors are logged at error level, while successes and plain messages
 * are logged at debug level.
 */
package com.jalderex.analytics.provider.log

import com.jalderex.analytics.provider.extensions.toJson
import com.jalderex.analytics.provider.model.EventData
import com.jakewharton.picnic.table
import timber.log.Timber

internal object Logger {
    const val TAG = "Analytics-Provider"

    private fun prepareMessage(table: String) = "AnalyticsProvider${System.lineSeparator()}$table"

    /**
     * One row per map entry, in the map's iteration order; every cell has a border.
     */
    private fun tableOf(mapValues: Map<String, Any?>): String {
        return table {
            mapValues.forEach { (key, value) -> row(key, value) }
            cellStyle {
                border = true
            }
        }.toString()
    }

    /**
     * The event goes into the table as the object itself, so its cell shows the data class's
     * toString output rather than JSON.
     */
    fun logError(code: Int?, message: String?, eventData: EventData) {
        val mapValues = mapOf(
            "Error" to message,
            "Error code" to code,
            "Event" to eventData
        )
        val table = tableOf(mapValues)
        Timber.tag(TAG).e(prepareMessage(table))
    }

    fun logSendEventSuccess(eventData: EventData) {
        val mapValues = mapOf(
            "Status" to "Event sent sucessfully",
            "Event" to eventData.toJson()
        )
        val table = tableOf(mapValues)
        Timber.tag(TAG).d(prepareMessage(table))
    }

    fun logMessage(message: String) {
        Timber.tag(TAG).d(message)
    }

    /**
     * The header is passed as the join prefix, so it appears once, on its own line before the
     * first message.
     */
    fun logLines(vararg messages: String) {
        logMessage(
            messages.joinToString(System.lineSeparator(), "AnalyticsProvider" + System.lineSeparator())
        )
    }
}
