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

    override fun getType(): String {
        return eventType
    }

    override fun getEventVersion(): EventVersion {
        return version
    }

    override fun getExtras(): Map<String, Any?>? {
        return null
    }

    /**
     * businessType is sent under "business_type_context". The page category is also repeated as
     * "screen", using its value.
     */
    override fun getProperties(): Map<String, Any?> {
        return mapOf(
            "listing_id" to listingId,
            "business_type_context" to businessType,
            "screen" to pageCategory.value,
            "type" to shareType,
        )
    }
}
