/*
 * Contract for a named tracking backend that receives provider events.
 */
package com.jalderex.madmetrics.providers

import com.jalderex.madmetrics.model.common.ProviderEvent

interface TrackerProvider {
    val name: String
    fun track(event: ProviderEvent)
}
