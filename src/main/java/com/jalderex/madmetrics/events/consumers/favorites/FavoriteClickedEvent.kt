/*
 * Click event for toggling a favourite, version 1, with null extras. The page category is stored
 * as pageCategory and is also reported through its value as the screen property. The business type
 * goes out by enum name.
 */
package com.jalderex.madmetrics.events.consumers.favorites

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.BusinessType

/**
 * A listing saved (status true) or removed (false) from the favourites.
 */
class FavoriteClickedEvent(
    val status: Boolean,
    val listingId: String,
    val businessType: BusinessType,
    override val pageCategory: PageCategory
) : Event {
    override val name = "FavoriteClicked"
    override val type: String = "CLICK"
    override val eventVersion: EventVersion = EventVersion(1)
    override val extras: Map<String, Any?>?
        get() = null
    /**
     * Keys are snake_case; LeadClickedEvent uses the same listing_id, business_type_context and
     * screen keys.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "status" to status,
            "listing_id" to listingId,
            "business_type_context" to businessType.name,
            "screen" to pageCategory.value
        )
}
