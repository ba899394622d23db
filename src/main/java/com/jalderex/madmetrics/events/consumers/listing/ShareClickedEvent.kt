/*
 * Builds the click event for sharing one listing, versioned 2, with the caller passing the page
 * category and the getters turning the constructor fields into a properties map.
 */
package com.jalderex.madmetrics.events.consumers.listing

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory

class ShareClickedEvent(
    val listingId: String,
    val businessType: String,
    val shareType: String,
    override val pageCategory: PageCategory,
) : Event {
    override val name = "ShareClicked"

    private val eventType: String = "CLICK"
    private val version: EventVersion = EventVersion(2)

    override val type: String get() {
        return eventType
    }

    override val eventVersion: EventVersion get() {
        return version
    }

    /**
     * This event has no extras, so callers get null rather than an empty map.
     */
    override val extras: Map<String, Any?>? get() {
        return null
    }

    /**
     * businessType is sent under "business_type_context". The page category is also repeated as
     * "screen", using its value.
     */
    override val properties: Map<String, Any?> get() {
        // shareType is sent under the key "type", which is separate from the event's own type of
        // CLICK.
        return mapOf(
            "listing_id" to listingId,
            "business_type_context" to businessType,
            "screen" to pageCategory.value,
            "type" to shareType,
        )
    }
}
