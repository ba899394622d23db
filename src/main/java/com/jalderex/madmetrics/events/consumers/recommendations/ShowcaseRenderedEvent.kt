/*
 * Pageview event for a recommendation showcase, version 1, with null extras. It uses the same
 * showcase and pagination maps as ShowcaseClickedEvent. It reports every shown listing id and the
 * actions list instead of one clicked listing.
 */
package com.jalderex.madmetrics.events.consumers.recommendations

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.Action
import com.jalderex.madmetrics.model.consumers.Pagination
import com.jalderex.madmetrics.model.consumers.Showcase

/**
 * Pageview of a recommendation showcase with the listings it shows.
 */
class ShowcaseRenderedEvent(
    category: PageCategory,
    val showcase: Showcase,
    val listingsIds: List<String>,
    val actions: List<Action>,
    val pagination: Pagination
) : Event {
    override val name = "ShowcaseRendered"
    override val type: String = "PAGEVIEW"
    override val pageCategory: PageCategory = category
    override val eventVersion: EventVersion = EventVersion(1)
    override val extras: Map<String, Any?>?
        get() = null
    /**
     * Actions go out as their value strings, and listing_ids keeps the caller's list order; the
     * whole map is rebuilt on each read.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "showcase" to showcase.toMap(),
            "listing_ids" to listingsIds,
            "actions" to actions.map { it.value },
            "pagination" to pagination.toMap()
        )
}
