/*
 * Sends a batch of events on a background coroutine, with at most config.maxConcurrentCalls
 * requests in flight at once. Each request goes through safeApiCall, and the event and its result
 * are passed to onResponse, which decides whether the event is deleted from the local store. An
 * atomic counter tracks batches that have not finished, which isIdle reads.
 */
package com.jalderex.analytics.provider.data.repository

import com.jalderex.analytics.provider.config.Config
import com.jalderex.analytics.provider.data.model.ResultWrapper
import com.jalderex.analytics.provider.data.service.APIService
import com.jalderex.analytics.provider.data.store.Store
import com.jalderex.analytics.provider.log.Logger
import com.jalderex.analytics.provider.model.EventData
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class ClickstreamDataSource(
    private val service: APIService,
    private val localStore: Store<EventData>,
    private val config: Config,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : APIDataSource {
    /**
     * Null until the first sendEvents call; each call replaces it with a copy of that call's
     * batch.
     */
    var eventsQueued: MutableMap<String, EventData>? = null
    var counter = AtomicInteger()

    @FlowPreview
    @ExperimentalCoroutinesApi
    override fun sendEvents(events: Map<String, EventData>) {
        // Incremented when sendEvents is called and decremented when its job ends, however it ends,
        // so isIdle reports true only when no event is queued, in flight or awaiting handling.
        counter.incrementAndGet()
        CoroutineScope(dispatcher).launch {
            Logger.logMessage("Preparing to send ${events.size} event(s)")
            eventsQueued = events.toMutableMap()
            events.entries
                .asFlow()
                .flatMapMerge(config.maxConcurrentCalls) {
                    val event = it.value

                    eventsQueued?.remove(it.key) // Entries left in eventsQueued have not been dispatched yet

                    Logger.logMessage("Sending event: $event")
                    flow {
                        val result = safeApiCall(dispatcher) { service.sendEvent(event.event) }
                        emit(Pair(event, result))
                    }
                }
                .collect {
                    // Collection is sequential in this coroutine, so within one batch onResponse
                    // handles one result at a time.
                    onResponse(it.first, it.second)
                }
        }.invokeOnCompletion { counter.decrementAndGet() }
    }

    override fun isIdle(): Boolean {
        return counter.get() == 0
    }

    /**
     * A NetworkError leaves the event in the local store, while Success and GenericError delete it
     * by eventId. Any other result type is ignored.
     */
    private fun onResponse(event: EventData, result: ResultWrapper) {
        if (result is ResultWrapper.Success) {
            Logger.logSendEventSuccess(event)
            localStore.delete(event.eventId)
        } else if (result is ResultWrapper.NetworkError) {
            Logger.logError(
                null,
                "Got NetworkError sending event. Check internet connection",
                event
            )
        } else if (result is ResultWrapper.GenericError) {
            Logger.logError(result.code, result.error, event)
            localStore.delete(event.eventId)
        }
    }
}
