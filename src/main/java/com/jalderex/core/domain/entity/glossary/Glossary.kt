package com.jalderex.core.domain.entity.glossary

/** The labels of the keys that listings and locations carry, by kind (see GlossaryMapper). */
class Glossary {
    var amenities: Map<String, AmenityItem> = emptyMap()
    var businessType: Map<String, GenericItem> = emptyMap()
    var constructionStatus: Map<String, GenericItem> = emptyMap()
    var displayAddress: Map<String, GenericItem> = emptyMap()
    var listingStatus: Map<String, GenericItem> = emptyMap()
    var listingType: Map<String, GenericItem> = emptyMap()
    var publicationType: Map<String, GenericItem> = emptyMap()
    var period: Map<String, GenericItem>? = null
    var propertyType: Map<String, GenericItem> = emptyMap()
    var unitType: Map<String, GenericItem> = emptyMap()
    var unitSubType: Map<String, GenericItem> = emptyMap()
    var categories: Map<String, GenericItem> = emptyMap()
    var states: Map<String, GenericItem> = emptyMap()

    /** Amenities the glossary doesn't know are left out. */
    fun toAmenityItems(keys: List<String>?): List<AmenityItem>? = keys?.mapNotNull { amenities[it] }

    fun getConstructionStatus(key: String?): Pair<String, GenericItem> = entry(constructionStatus, key.orEmpty())

    fun getPublicationType(key: String): Pair<String, GenericItem> = entry(publicationType, key)

    fun getState(key: String): Pair<String, GenericItem> = entry(states, key)

    /** A key the glossary doesn't know gets empty labels. */
    private fun entry(items: Map<String, GenericItem>, key: String) = key to (items[key] ?: GenericItem())
}
