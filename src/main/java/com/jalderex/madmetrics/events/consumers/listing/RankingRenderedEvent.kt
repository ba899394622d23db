/*
 * Describes the rendering of a result page as a PAGEVIEW Event at version 16, with the page
 * category fixed to RESULT_PAGE. It reports the listing ids shown, along with the filter and
 * pagination flattened through toMap, and returns null for extras.
 */
package com.jalderex.madmetrics.events.consumers.listing

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.Filter
import com.jalderex.madmetrics.model.consumers.Pagination

/**
 * The three expanded and defaulter lists default to null. expandedResultsOnPage is typed
 * List<Any>, so its elements go into properties as given.
 */
class RankingRenderedEvent(
    val filter: Filter,
    val listingIds: List<String>,
    val pagination: Pagination,
    val expandedResultsOnPage: List<Any>? = null,
    val expandedResultsAvailableTypes: List<String>? = null,
    val defaulterResultsOnPage: List<String>? = null
) : Event {
    override val name = "RankingRendered"

    private val eventType: String = "PAGEVIEW"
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
     * The optional lists are put in the map even when they are null, so every key is always
     * present.
     */
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "filter" to this.filter.toMap(),
            "listing_ids" to this.listingIds,
            "pagination" to this.pagination.toMap(),
            "expanded_results_on_page" to this.expandedResultsOnPage,
            "expanded_results_available_types" to this.expandedResultsAvailableTypes,
            "defaulter_results_on_page" to this.defaulterResultsOnPage
        )
    }
}
