/*
 * Describes a click on a listing in the result page as a CLICK Event at version 16, with the page
 * category fixed to RESULT_PAGE. Filter and pagination are flattened into the properties map
 * through their toMap calls, and the event carries no extras.
 */
package com.jalderex.madmetrics.events.consumers.listing

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.Action
import com.jalderex.madmetrics.model.consumers.Filter
import com.jalderex.madmetrics.model.consumers.Pagination

/**
 * Only filter, listingId, listingPosition and pagination must be given; every other argument
 * defaults to null.
 */
class RankingClickedEvent(
    val filter: Filter,
    val listingId: String,
    val action: Action? = null,
    val listingPosition: Int,
    val pagination: Pagination,
    val expandedResultType: String? = null,
    val defaulterAdvertiser: String? = null,
    val stamps: List<String>? = null
) : Event {
    override val name = "RankingClicked"

    private val eventType: String = "CLICK"
    override val pageCategory: PageCategory = PageCategory.RESULT_PAGE
    private val version: EventVersion = EventVersion(16)

    override val type: String get() {
        return eventType
    }

    override val eventVersion: EventVersion get() {
        return version
    }

    override val extras: Map<String, Any?>? get() {
        return null
    }

    /**
     * A missing action is sent as an empty string, while the other optional fields are sent as
     * null under their keys.
     */
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "filter" to this.filter.toMap(),
            "action" to (this.action?.value ?: ""),
            "listing_id" to this.listingId,
            "pagination" to this.pagination.toMap(),
            "listing_position" to this.listingPosition,
            "expanded_result_type" to this.expandedResultType,
            "defaulter_advertiser" to this.defaulterAdvertiser,
            "stamps" to this.stamps
        )
    }
}
