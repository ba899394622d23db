/*
 * Converts network response entities into domain entities. Listings are built field by field, with
 * the glossary resolving amenities, construction status, publication type and rental periods, and
 * campaigns matched to a listing through its stamp strings. Location suggestion responses become
 * four typed groups, and withGlossary later rewrites each group's addresses with state data from
 * the glossary.
 */
package com.jalderex.core.domain.ext

import com.jalderex.core.data.datasource.cloud.entity.CampaignResponse
import com.jalderex.core.data.datasource.cloud.entity.ListingResponse
import com.jalderex.core.data.datasource.cloud.entity.ListingsResponse
import com.jalderex.core.data.datasource.cloud.entity.buildUnparsedListing
import com.jalderex.core.domain.entity.LocationSuggestionType
import com.jalderex.core.domain.entity.glossary.Glossary
import com.jalderex.core.domain.entity.listing.Address
import com.jalderex.core.domain.entity.listing.Campaign
import com.jalderex.core.domain.entity.listing.Listing
import com.jalderex.core.domain.entity.listing.PricingInfo
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionGroup
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionResponse

/**
 * Campaigns are returned in the order of the stamps. A stamp with no entry in the map is dropped,
 * and a null map or null stamp list yields an empty list.
 */
internal inline fun Map<String, CampaignResponse>?.findCampaigns(stamps: List<String>?): List<Campaign> =
    stamps?.mapNotNull { this?.get(it)?.toCampaign() } ?: emptyList()

/**
 * Tags without an image are left out of the image list.
 */
internal inline fun CampaignResponse.toCampaign() =
    Campaign(id, active, campaign, stamp, tags.mapNotNull { it.image })

internal inline fun ListingResponse.toListing(
    glossary: Glossary,
    campaigns: Map<String, CampaignResponse>? = null
): Listing =
    try {
        // Nullable list fields are replaced with empty lists and a null legacyId with an empty
        // string, so the domain Listing does not carry those nulls.
        Listing(
            address = listing.address,
            originalAddress = listing.originalAddress,
            advertiserId = listing.advertiserId,
            advertiserContact = listing.advertiserContact,
            amenities = glossary.toAmenityItems(listing.amenities),
            bathrooms = listing.bathrooms ?: emptyList(),
            bedrooms = listing.bedrooms ?: emptyList(),
            buildings = listing.buildings,
            campaigns = campaigns?.findCampaigns(listing.stamps) ?: emptyList(),
            constructionStatus = glossary.getConstructionStatus(listing.constructionStatus),
            contractType = listing.contractType,
            createdAt = listing.createdAt,
            description = listing.description,
            displayAddressType = listing.displayAddressType,
            externalId = listing.externalId,
            id = listing.id,
            legacyId = listing.legacyId ?: "",
            floors = listing.floors ?: emptyList(),
            listingType = listing.listingType,
            parkingSpaces = listing.parkingSpaces ?: emptyList(),
            pricingInfos = listing.pricingInfos.map { pricePeriodWithGlossary(it, glossary) },
            propertyType = listing.propertyType,
            publicationType = glossary.getPublicationType(listing.publicationType),
            showPrice = listing.showPrice,
            status = listing.status,
            suites = listing.suites ?: emptyList(),
            title = listing.title,
            totalAreas = listing.totalAreas ?: emptyList(),
            unitSubTypes = listing.unitSubTypes,
            unitTypes = listing.unitTypes,
            campaignTrackIds = listing.stamps ?: emptyList(),
            unitsOnTheFloor = listing.unitsOnTheFloor,
            updatedAt = listing.updatedAt,
            usableAreas = listing.usableAreas,
            usageTypes = listing.usageTypes,
            account = account,
            link = link,
            medias = medias.filterNot { it.url.isEmpty() },
            deliveredAt = listing.deliveredAt,
            whatsappNumber = listing.whatsappNumber
        )
    } catch (e: Exception) {
        // Any exception while building falls back to buildUnparsedListing(), so one malformed
        // listing does not abort the map over a whole result page.
        buildUnparsedListing()
    }

/**
 * Campaigns are keyed by stamp. If two campaigns share a stamp, associateBy keeps the later one.
 */
fun ListingsResponse.toListings(glossary: Glossary): List<Listing> =
    search.result.listings.map { response ->
        response.toListing(glossary, campaigns?.result?.associateBy { it.stamp })
    }.toList()

/**
 * The same as the ListingsResponse version, but the caller supplies a campaign map that is already
 * keyed by stamp.
 */
internal inline fun List<ListingResponse>.toListings(
    glossary: Glossary,
    campaigns: Map<String, CampaignResponse>?
): List<Listing> =
    map { response ->
        response.toListing(glossary, campaigns)
    }

/**
 * A price with no rentalInfo or no period is returned unchanged.
 */
fun pricePeriodWithGlossary(priceInfo: PricingInfo, glossary: Glossary): PricingInfo =
    priceInfo.rentalInfo?.period?.let {
        // If the glossary has no entry for the period key, this is null and rentalPeriod becomes
        // null, dropping any earlier value.
        val pricePeriod = glossary.period?.get(it)?.singular
        priceInfo.copy(rentalInfo = priceInfo.rentalInfo.copy(rentalPeriod = pricePeriod))
    } ?: priceInfo

/**
 * All four slots are filled, so the result always holds four groups, in the order city,
 * neighborhood, street, points of interest. The filterNotNull only narrows the element type.
 */
internal inline fun LocationSuggestionResponse.toGroups(): List<LocationSuggestionGroup> =
    arrayOfNulls<LocationSuggestionGroup>(4).apply {
        this[0] = LocationSuggestionGroup(
            score = city.maxScore,
            type = LocationSuggestionType.CITY,
            locations = city.result.locations.map { suggestion ->
                LocationSuggestionItem(
                    address = suggestion.address,
                    type = LocationSuggestionType.CITY
                )
            }
        )

        this[1] = LocationSuggestionGroup(
            score = neighborhood.maxScore,
            type = LocationSuggestionType.NEIGHBORHOOD,
            locations = neighborhood.result.locations.map { suggestion ->
                LocationSuggestionItem(
                    address = suggestion.address,
                    type = LocationSuggestionType.NEIGHBORHOOD
                )
            }
        )

        this[2] = LocationSuggestionGroup(
            score = street.maxScore,
            type = LocationSuggestionType.STREET,
            locations = street.result.locations.map { suggestion ->
                LocationSuggestionItem(
                    address = suggestion.address,
                    type = LocationSuggestionType.STREET
                )
            }
        )

        // The points-of-interest section is optional. When it is absent, the group still appears
        // with score 0.0 and no locations.
        this[3] = LocationSuggestionGroup(
            score = pois?.maxScore ?: 0.0,
            type = LocationSuggestionType.POIS,
            locations = pois?.result?.pois?.map { suggestion ->
                LocationSuggestionItem(
                    address = suggestion.address,
                    type = LocationSuggestionType.POIS
                )
            }.orEmpty()
        )
    }.asList().filterNotNull()

// Rebuilds every location's address with the glossary state, blanking missing fields; mutates and returns this group
fun LocationSuggestionGroup.withGlossary(glossary: Glossary): LocationSuggestionGroup =
    apply {
        // Despite its name, group is a single suggestion item. The glossary lookup is destructured
        // into the state key and the state entry.
        locations = locations.map { group ->
            val (stateKey, state) = glossary.getState(group.address.state)
            val address = group.address
            // Address is built positionally, so its arguments must stay in constructor order.
            // Missing strings become empty strings, while point and number pass through as they
            // are.
            LocationSuggestionItem(
                address = Address(
                    address.city ?: "",
                    address.complement ?: "",
                    address.country ?: "",
                    address.district ?: "",
                    address.geoJson ?: "",
                    address.level ?: "",
                    address.locationId ?: "",
                    if (type != LocationSuggestionType.POIS) state.singular else address.name,
                    address.neighborhood ?: "",
                    address.point,
                    address.precision ?: "",
                    address.source ?: "",
                    state.singular,
                    stateKey,
                    address.street ?: "",
                    address.zipCode ?: "",
                    address.zone ?: "",
                    address.number
                ),
                type = group.type
            )
        }
    }
