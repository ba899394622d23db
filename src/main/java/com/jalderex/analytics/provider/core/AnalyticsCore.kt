/*
 * Stores events locally and sends them to the cloud data source on a timer. The timer starts as
 * soon as the object is built, and each tick calls sendEvents. That method reads all stored events
 * and sends them only when the source reports it is idle. logEvent trims the store to the
 * configured maximum before writing each event, with a random id and timestamp. stop cancels the
 * timer.
 */
package com.jalderex.analytics.provider.core

import com.jalderex.analytics.provider.config.Config
import com.jalderex.analytics.provider.data.repository.APIDataSource
import com.jalderex.analytics.provider.data.store.Store
import com.jalderex.analytics.provider.log.Logger
import com.jalderex.analytics.provider.model.EventData

import java.util.UUID

class AnalyticsCore(
    private val cloud: APIDataSource,
    private val localStore: Store<EventData>,
    private val config: Config,
    private val timer: Timer
) {

    init {
        // Real-time mode ticks every second; otherwise it uses the timebox, which is 15 seconds by
        // default.
        val threadInterval = if (config.sendEventsRealTime) 1 else config.timebox

        timer.startTimer(threadInterval) {
            sendEvents()
        }

        Logger.logMessage("Starting timer with timebox of $threadInterval seconds")
    }

    fun logEvent(event: Map<String, Any>) {
        localStore.sanitizeDB(config.maxStoredEvents)
        localStore.write(EventData(UUID.randomUUID().toString(), event, System.currentTimeMillis()))
    }

    fun sendEvents() {
        // When the source is busy, this tick sends nothing, and the next tick checks again.
        if (cloud.isIdle()) {
            Logger.logMessage("Timebox due: repository is idle")

            val events = localStore.readAllData()

            if (events.isEmpty()) {
                Logger.logMessage("No events to send")
            } else {
                Logger.logMessage("There is ${events.size} events to send")

                cloud.sendEvents(events)
            }
        } else {
            Logger.logMessage("Timebox due: repository is busy yet")
        }
    }

    fun stop() = timer.stopTimer()
}
