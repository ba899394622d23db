/*
 * Merges Firebase in-app message render and click events into one flow, which starts once at
 * construction, and hands each event to whichever listener is set at that moment.
 */
package com.jalderex.banner.core

import com.jalderex.banner.domain.BannerEventListener
import com.jalderex.banner.domain.InAppMessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BannerCoreImpl(
    private val eventManager: BannerEventManager
) : BannerCore {
    private var eventListener: BannerEventListener? = null

    init {
        startCollectingEvents()
    }

    override fun setEventListener(listener: BannerEventListener?) {
        this.eventListener = listener
    }

    private fun startCollectingEvents() {
        // Collection runs on the main dispatcher. Events that arrive while no listener is set are
        // dropped, not queued.
        CoroutineScope(MainScope().coroutineContext).launch {
            callbackFlow {
                // Forwards every banner event into the flow's channel
                object : BannerEventCallback<InAppMessageEvent> {
                    override fun onEvent(value: InAppMessageEvent) {
                        offer(value)
                    }
                }.let {
                    eventManager.registerRenderListener(it)
                    eventManager.registerClickListener(it)
                }
                // Keeps the flow open until collection is cancelled, because callbackFlow fails if
                // its block returns without this.
                awaitClose()
            }.collect {
                eventListener?.onEventCollected(it)
            }
        }
    }
}
