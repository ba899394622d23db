/*
 * Click event on one listing of a recommendation showcase, version 1, with null extras. The
 * caller's category becomes pageCategory. Showcase and pagination are turned into nested maps by
 * their own toMap, so those types set their keys.
 */
package com.jalderex.madmetrics.events.consumers.recommendations

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.Pagination
import com.jalderex.madmetrics.model.consumers.Showcase

/**
 * Click on one listing of a recommendation showcase.
 */
class ShowcaseClickedEvent(
    category: PageCategory,
    val showcase: Showcase,
    val listingId: String,
    val listingPosition: Int,
    val pagination: Pagination
) : Event {
    override val name = "ShowcaseClicked"
    override val type: String = "CLICK"
    override val pageCategory: PageCategory = category
    override val eventVersion: EventVersion = EventVersion(1)
    override val extras: Map<String, Any?>?
        get() = null
    /**
     * listing_position passes through unchanged, and each read calls both toMap methods again.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "showcase" to showcase.toMap(),
            "listing_id" to listingId,
            "listing_position" to listingPosition,
            "pagination" to pagination.toMap()
        )
}
