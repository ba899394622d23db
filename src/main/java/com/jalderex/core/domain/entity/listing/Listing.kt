/*
 * Holds one listing as an immutable value with no behaviour of its own. Being a data class, it
 * gets equals, hashCode, toString, copy and componentN built from every constructor property, so
 * two listings with the same field values compare equal.
 */
package com.jalderex.core.domain.entity.listing

import com.jalderex.core.domain.entity.glossary.AmenityItem
import com.jalderex.core.domain.entity.glossary.GenericItem

/**
 * Only address, originalAddress, amenities, updatedAt, deliveredAt and whatsappNumber accept null;
 * every other property must be given a non-null value. Timestamps such as createdAt stay unparsed
 * strings, and the Pair properties carry a String alongside a GenericItem.
 */
data class Listing(
    val address: Address?,
    val originalAddress: Address?,
    val advertiserId: String,
    val advertiserContact: Contact,
    val amenities: List<AmenityItem>?,
    val bathrooms: List<Int>,
    val bedrooms: List<Int>,
    val buildings: Int,
    val constructionStatus: Pair<String, GenericItem>,
    val contractType: String,
    val createdAt: String,
    val description: String,
    val displayAddressType: String,
    val externalId: String,
    val id: String,
    val legacyId: String,
    val floors: List<Int>,
    val listingType: String,
    val parkingSpaces: List<Int>,
    val pricingInfos: List<PricingInfo>,
    val propertyType: String,
    val publicationType: Pair<String, GenericItem>,
    val showPrice: Boolean,
    val status: String,
    val suites: List<Int>,
    val title: String,
    val totalAreas: List<String>,
    val unitSubTypes: List<String>,
    val unitTypes: List<String>,
    val campaigns: List<Campaign>,
    val campaignTrackIds: List<String>,
    val unitsOnTheFloor: Int,
    val updatedAt: String?,
    val usableAreas: List<String>,
    val usageTypes: List<String>,
    val account: Account,
    val link: Link,
    val medias: List<Media>,
    val deliveredAt: String?,
    val whatsappNumber: String?
)
