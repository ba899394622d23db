/*
 * Copies the fields of an SDK Listing onto a new Property, turning string prices, fees and areas
 * into numbers, with 0 for missing or unreadable values. Sale and rental entries are chosen by
 * business type, and the sale entry wins wherever a single price set is needed. For a development
 * listing the parallel per-unit lists become one unit group. Elsewhere, list fields become a first
 * value plus a min and max range.
 */
package com.project.vivareal.core.npv

import com.jalderex.core.domain.entity.listing.Listing
import com.project.vivareal.core.enums.ListingStatus
import com.project.vivareal.core.enums.UnityType
import com.project.vivareal.pojos.Campaign
import com.project.vivareal.pojos.DevelopmentUnitGroup
import com.project.vivareal.pojos.DevelopmentUnitTypeResource
import com.project.vivareal.pojos.Promotion
import com.project.vivareal.pojos.Property
import com.project.vivareal.pojos.PropertyMetadata

/**
 * Maps the SDK's listings to the app's Property. The app names businesses VENTA (sale) and
 * RENTA (rent), the SDK SALE and RENTAL; a listing with both prices is VENTA_RENTA.
 */
class ListingPropertyMapper {

    companion object {

        /**
         * Business type names as the SDK spells them in pricing infos.
         */
        private const val SALE = "SALE"
        private const val RENTAL = "RENTAL"
        private const val DEVELOPMENT = "DEVELOPMENT"

        /** The API's business type for the app's: VENTA → SALE, RENTA → RENTAL; others pass as they are. */
        fun mapBusiness(business: String?): String? = when (business) {
            "VENTA" -> SALE
            "RENTA" -> RENTAL
            else -> business
        }

        fun toProperties(listings: List<Listing>): List<Property> = listings.map { toProperty(it) }

        fun toProperty(listing: Listing): Property = Property().apply {
            propertyId = listing.id
            listingType = listing.listingType
            isDevelopmentUnit = listing.listingType == DEVELOPMENT
            // An unknown or missing status falls back to ACTIVE.
            listingStatus = ListingStatus.values().firstOrNull { it.name == listing.status } ?: ListingStatus.ACTIVE
            // Only the first unit type is kept. Its display name comes from the UnityType with the
            // same name and is null when none matches.
            propertyTypeId = listing.unitTypes.firstOrNull()
            propertyTypeName = UnityType.values().firstOrNull { it.name == propertyTypeId }?.description
            title = listing.title
            legend = listing.description
            siteUrl = listing.link.href
            // Media of other types are dropped, and images keep their order.
            images = listing.medias.filter { it.type == "IMAGE" }.map { it.url }.toTypedArray()
            videoUrl = listing.medias.firstOrNull { it.type == "VIDEO" }?.url
            campaigns = listing.campaigns.filter { it.active }.map { Campaign(it.id, it.campaign, it.images) }
            // Only the first active campaign becomes the promotion; with none active it is null.
            promotion = listing.campaigns.firstOrNull { it.active }?.let {
                Promotion().apply { promotionName = it.campaign; status = Promotion.Status.ACTIVE.name }
            }
            constructionStatus = listing.constructionStatus.first
            additionalFeatures = listing.amenities?.map { it.singular } ?: emptyList()

            account = listing.account.id
            accountLegacy = listing.account.legacyVivarealId?.toString()
            accountName = listing.account.name
            accountLogo = listing.account.logoUrl
            // Phones are taken by position, first as phone and second as cell phone; a missing one
            // gives null.
            contactPhoneNumber = listing.advertiserContact.phones.getOrNull(0)
            contactCellPhoneNumber = listing.advertiserContact.phones.getOrNull(1)

            isPriceVisible = listing.showPrice
            val sale = listing.pricingInfos.firstOrNull { it.businessType == SALE }
            val rental = listing.pricingInfos.firstOrNull { it.businessType == RENTAL }
            // Examples: SALE and RENTAL entries give VENTA_RENTA, only RENTAL gives RENTA, and no
            // pricing at all still gives VENTA.
            businessId = when {
                sale != null && rental != null -> "VENTA_RENTA"
                rental != null -> "RENTA"
                else -> "VENTA"
            }
            // A missing or unreadable price becomes 0.0: "350000" gives 350000.0 and "abc" gives
            // 0.0.
            salePrice = sale?.price.toNumber()
            rentPrice = rental?.price.toNumber()
            rentPeriod = rental?.rentalInfo?.rentalPeriod
            // Fees come from the sale entry when there is one, else from the rental entry. toInt
            // truncates, so a fee of "450.75" is stored as 450.
            val main = sale ?: rental
            setCondominiumPrice(main?.monthlyCondoFee.toNumber().toInt())
            setIptu(main?.yearlyIptu.toNumber().toInt())

            // Usable areas are used unless empty, then total areas. Each is truncated and
            // unreadable ones become 0: ["45.9", "x"] gives [45, 0], so areaFrom is 0.
            val areas = listing.usableAreas.ifEmpty { listing.totalAreas }.map { it.toNumber().toInt() }
            area = areas.firstOrNull()?.toDouble() ?: 0.0
            areaFrom = areas.minOrNull() ?: 0
            areaTo = areas.maxOrNull() ?: 0
            // For bedrooms [2, 3, 1] this gives rooms 2, roomsFrom 1 and roomsTo 3. An empty list
            // gives 0 for all three.
            rooms = listing.bedrooms.firstOrNull() ?: 0
            roomsFrom = listing.bedrooms.minOrNull() ?: 0
            roomsTo = listing.bedrooms.maxOrNull() ?: 0
            bathrooms = listing.bathrooms.firstOrNull() ?: 0
            bathroomsFrom = listing.bathrooms.minOrNull() ?: 0
            bathroomsUpTo = listing.bathrooms.maxOrNull() ?: 0
            garages = listing.parkingSpaces.firstOrNull() ?: 0
            parkingSpotsFrom = listing.parkingSpaces.minOrNull() ?: 0
            parkingSpotsTo = listing.parkingSpaces.maxOrNull() ?: 0
            if (isDevelopmentUnit) {
                // Unlike the other prices, null or unreadable prices are skipped here instead of
                // counted as 0, so priceFrom is the lowest readable price.
                priceFrom = listing.pricingInfos.mapNotNull { it.price?.toDoubleOrNull() }.minOrNull() ?: 0.0
                // The development's fields hold one value per unit, in the same order.
                developmentUnitGroupList = listOf(DevelopmentUnitGroup().apply {
                    // One unit is built per area. Bedrooms, bathrooms, parking and prices are
                    // matched by index and default to 0 when their list is shorter; values past
                    // the number of areas are ignored.
                    unitTypeResources = areas.indices.map { i ->
                        DevelopmentUnitTypeResource().apply {
                            privateArea = areas[i].toFloat()
                            rooms = listing.bedrooms.getOrElse(i) { 0 }
                            bathrooms = listing.bathrooms.getOrElse(i) { 0 }
                            garages = listing.parkingSpaces.getOrElse(i) { 0 }
                            salePrice = listing.pricingInfos.getOrNull(i)?.price.toNumber().toInt()
                        }
                    }
                })
            }

            // Without an address the coordinates and place fields keep Property's defaults. With
            // an address but no point, both coordinates become 0.0.
            listing.address?.let {
                latitude = it.point?.lat ?: 0.0
                longitude = it.point?.lon ?: 0.0
                precisionOfLocation = it.precision
                street = it.street
                streetNumber = it.number
                neighborhoodName = it.neighborhood
                zoneName = it.zone
                cityName = it.city
                stateName = it.state
                countryName = it.country
                locationId = it.locationId
            }
            // The address is shown only for the exact value "ALL".
            isShowAddress = listing.displayAddressType == "ALL"

            // Metadata keeps the business type of the chosen price entry, which is null when there
            // is no pricing, and keeps the whole truncated area list.
            metadata = PropertyMetadata(
                    main?.businessType,
                    isDevelopmentUnit,
                    listing.advertiserId,
                    listing.account.legacyVivarealId?.toString(),
                    listing.suites,
                    areas.map { it.toLong() },
                    listing.amenities?.map { it.id } ?: emptyList(),
                    listing.campaignTrackIds
            )
        }


        /**
         * Shared parser: a null or unparsable string gives 0.0.
         */
        private fun String?.toNumber(): Double = this?.toDoubleOrNull() ?: 0.0
    }
}
