/*
 * Click event for a contact request on a listing, version 1. Its data splits into two maps. Extras
 * hold the free text typed for the contact, and properties hold identifiers and enum names. The
 * page category is passed in as page and reported again as screen.
 */
package com.jalderex.madmetrics.events.consumers.lead

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.BusinessType
import com.jalderex.madmetrics.model.consumers.LeadIntent
import com.jalderex.madmetrics.model.consumers.LeadType

/**
 * A contact asked for on a listing. The contact's name, e-mail and phone go out as extras.
 */
class LeadClickedEvent(
    val leadType: LeadType,
    val listingId: String,
    page: PageCategory,
    val leadIntent: LeadIntent,
    val leadId: String?,
    val leadName: String,
    val leadEmail: String,
    val leadPhone: String,
    val leadMessage: String,
    val listingAdvertiserId: String?,
    val listingBusinessType: BusinessType
) : Event {
    override val name = "LeadClicked"
    override val type: String = "CLICK"
    override val pageCategory: PageCategory = page
    override val eventVersion: EventVersion = EventVersion(1)
    /**
     * Also carries the message alongside name, e-mail and phone; rebuilt on every read.
     */
    override val extras: Map<String, Any?>
        get() = mapOf(
            "lead_name" to leadName,
            "lead_email" to leadEmail,
            "lead_phone" to leadPhone,
            "lead_message" to leadMessage
        )
    /**
     * Enums go out by name; lead_id and advertiser_id may be null, and screen is the page
     * category's value.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "lead_type" to leadType.name,
            "lead_intent" to leadIntent.name,
            "lead_id" to leadId,
            "listing_id" to listingId,
            "advertiser_id" to listingAdvertiserId,
            "business_type_context" to listingBusinessType.name,
            "screen" to pageCategory.value
        )
}
