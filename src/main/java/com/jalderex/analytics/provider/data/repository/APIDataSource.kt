/*
 * Contract for sending a batch of events keyed by string, and for querying whether the source is
 * idle.
 */
package com.jalderex.analytics.provider.data.repository

import com.jalderex.analytics.provider.model.EventData

interface APIDataSource {
    fun sendEvents(events: Map<String, EventData>)
    fun isIdle(): Boolean
}
