/*
 * Describes a listing page view as an Event: the constructor takes the listing's attributes, and
 * the Event overrides expose them as a fixed name, a PAGEVIEW type, version 14, the page category
 * passed in, and two maps. Address data goes into extras as nested maps, while every other
 * attribute goes into properties under snake_case keys. Both maps are rebuilt from the constructor
 * values on every read, because they are getters rather than stored fields.
 */
package com.jalderex.madmetrics.events.consumers.listing

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.Address
import com.jalderex.madmetrics.model.consumers.NormalizedAddress

class ListingRenderedEvent(
    screenName: PageCategory,
    val address: Address?,
    val listingId: String,
    val listingType: String,
    val status: String?,
    val advertiserId: String,
    val unitTypes: List<String>,
    val businessTypes: List<String>,
    val areas: List<Long>,
    val suites: List<Int>,
    val constructionStatus: String?,
    val bedrooms: List<Int>,
    val businessTypeContext: String?,
    val bathrooms: List<Int>,
    val condoFees: List<Int>,
    val iptuPrices: List<Int>,
    val salePrices: List<Long>,
    val amenities: List<String>,
    val parkingSpaces: List<Int>,
    val rentalPrices: List<Long>,
    val legacyAdvertiserId: String?,
    val normalizedAddress: NormalizedAddress?,
    val stamps: List<String>?
) : Event {
    override val name = "ListingRendered"

    private val eventType: String = "PAGEVIEW"
    private val version: EventVersion = EventVersion(14)
    /**
     * The page category comes from the screenName argument rather than a fixed value, so this one
     * class can report a listing rendered on different screens.
     */
    override val pageCategory: PageCategory = screenName

    override val type: String get() {
        return eventType
    }

    override val eventVersion: EventVersion get() {
        return version
    }

    /**
     * A null address or normalized address yields a null value under its key instead of dropping
     * the key, so both keys are always present in extras.
     */
    override val extras: Map<String, Any?> get() {
        return mapOf<String, Any?>(
            "address" to this.address?.toMap(),
            "normalized_address" to this.normalizedAddress?.toMap(),
        )
    }

    /**
     * Values are passed through without conversion: lists stay lists, and absent nullable fields
     * such as status, constructionStatus or stamps appear as null under their keys.
     */
    override val properties: Map<String, Any?> get() {
        return mapOf<String, Any?>(
            "areas" to this.areas,
            "suites" to this.suites,
            "status" to this.status,
            "bedrooms" to this.bedrooms,
            "bathrooms" to this.bathrooms,
            "amenities" to this.amenities,
            "unit_types" to this.unitTypes,
            "listing_id" to this.listingId,
            "condo_fees" to this.condoFees,
            "iptu_prices" to this.iptuPrices,
            "sale_prices" to this.salePrices,
            "listing_type" to this.listingType,
            "advertiser_id" to this.advertiserId,
            "rental_prices" to this.rentalPrices,
            "business_types" to this.businessTypes,
            "parking_spaces" to this.parkingSpaces,
            "construction_status" to this.constructionStatus,
            "legacy_advertiser_id" to this.legacyAdvertiserId,
            "business_type_context" to this.businessTypeContext,
            "stamps" to this.stamps,
        )
    }
}
