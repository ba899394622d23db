/*
 * Adapts Analytics onto a MadMetrics repository: provider objects are reduced to their names
 * before tracking, and user id changes are stored locally and forwarded to the repository.
 */
package com.project.vivareal.analytics

import com.jalderex.madmetrics.MadMetrics
import com.jalderex.madmetrics.events.common.Event
import com.project.vivareal.analytics.providers.Provider

class AnalyticsImpl(
    userId: String?,
    anonymousId: String,
    private val repository: MadMetrics
) : Analytics {

    private var userId: String? = userId

    override fun sendEvent(event: Event, providers: List<Provider>?) {
        // A null list stays null rather than becoming empty.
        val quoted = providers?.map {
            it.providerName
        }

        // Without providers, the event reaches every provider of the repository.
        repository.track(event, quoted)
    }

    override fun setUserId(userId: String?) {
        this.userId = userId
        repository.setUserId(userId)
    }
}
