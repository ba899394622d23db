/*
 * Contract for sending tracking events, optionally to chosen providers, and for setting the user
 * id.
 */
package com.project.vivareal.analytics

import com.jalderex.madmetrics.events.common.Event
import com.project.vivareal.analytics.providers.Provider

interface Analytics {
    fun sendEvent(event: Event, providers: List<Provider>? = null)
    fun setUserId(userId: String?)
}
