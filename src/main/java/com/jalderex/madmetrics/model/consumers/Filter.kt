/*
 * Describes a listing search and flattens it, with toMap, into a snake_case parameter map. Nested
 * addresses become lists of maps through Address.toMap and NormalizedAddress.toMap. Only
 * businessType is required; every other field defaults to null.
 */
package com.jalderex.madmetrics.model.consumers

data class Filter(
    val businessType: BusinessType,
    val listingType: List<String?>? = null,
    val unitTypes: List<String>? = null,
    val additionalFeatures: List<String?>? = null,
    val address: List<Address>? = null,
    val normalizedAddress: List<NormalizedAddress>? = null,
    val suites: List<Int>? = null,
    val amenities: List<String>? = null,
    val constructionStatus: String? = null,
    val priceMin: Long? = null,
    val priceMax: Long? = null,
    val areaMin: Int? = null,
    val areaMax: Int? = null,
    val garages: List<Int?>? = null,
    val rooms: List<Int?>? = null,
    val bathrooms: List<Int?>? = null,
    val condoFeeMin: Long? = null,
    val condoFeeMax: Long? = null,
    val iptuMin: Long? = null,
    val iptuMax: Long? = null,
    val stamps: List<String>? = null
) {
    /**
     * Keys follow the field names except garages, sent as parking_spaces, and rooms, sent as
     * bedrooms. businessType goes as its enum name, so SALE gives "SALE". Null fields keep their
     * keys with null values, and filterByMatchers would leave such entries out.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "business_type" to businessType.name,
        "listing_type" to listingType,
        "unit_types" to unitTypes,
        "additional_features" to additionalFeatures,
        "address" to address?.map { it.toMap() },
        "normalized_address" to normalizedAddress?.map { it.toMap() },
        "suites" to suites,
        "amenities" to amenities,
        "construction_status" to constructionStatus,
        "price_min" to priceMin,
        "price_max" to priceMax,
        "area_min" to areaMin,
        "area_max" to areaMax,
        "parking_spaces" to garages,
        "bedrooms" to rooms,
        "bathrooms" to bathrooms,
        "condo_fee_min" to condoFeeMin,
        "condo_fee_max" to condoFeeMax,
        "iptu_min" to iptuMin,
        "iptu_max" to iptuMax,
        "stamps" to stamps
    )
}
