/*
 * Converts search data into madmetrics Filter, Pagination and address models. A Filter is built
 * either from a flat string map or from a PropertyFilter, whose addresses come from the last
 * search locations in the Koin-injected SystemPreferences. Free-text addresses are split on commas
 * into street and number, and each Address is copied into a NormalizedAddress. Members are
 * extensions scoped to this object, so callers must bring it into scope.
 */
package com.project.vivareal.core.common

import com.jalderex.madmetrics.model.consumers.Address
import com.jalderex.madmetrics.model.consumers.BusinessType
import com.jalderex.madmetrics.model.consumers.Filter
import com.jalderex.madmetrics.model.consumers.NormalizedAddress
import com.jalderex.madmetrics.model.consumers.Pagination
import com.project.vivareal.pojos.PropertyFilter
import com.project.vivareal.pojos.SearchLocation
import org.koin.java.KoinJavaComponent

object AnalyticsMapper {

    /**
     * Resolved lazily from Koin on first access, so SystemPreferences must be registered before
     * toMadMetricsFilter runs.
     */
    private val systemPreferences: SystemPreferences by KoinJavaComponent.inject(SystemPreferences::class.java)

    /**
     * A missing business key or any value other than SALE's name gives RENTAL. Missing ranges
     * become 0, and bathrooms, bedrooms and parkingSpaces each become a one-element list holding 0
     * when absent. Non-numeric text makes toInt or toLong throw. The same single Address is built
     * twice, once plain and once for normalization. Example: {business=SALE, priceMin=100000}
     * gives SALE, priceMin 100000, priceMax 0, rooms [0].
     */
    fun Map<String, String>.toFilter(): Filter {
        return Filter(
            businessType = if (this["business"] == BusinessType.SALE.name) BusinessType.SALE
            else BusinessType.RENTAL,
            listingType = this["listingType"]?.let { listOf(it) } ?: listOf(),
            unitTypes = this["unitTypes"]?.let { listOf(it) } ?: listOf(),
            additionalFeatures = if (containsKey("hasVideosOrVirtualTour")) {
                // Only the key's presence counts, so any value adds this feature; absence gives
                // null rather than an empty list.
                listOf("VIDEO AND VIRTUAL TOUR")
            } else {
                null
            },
            address = listOf(
                Address(
                    boundaries = this["addressZone"],
                    city = this["addressCity"],
                    state = this["addressState"],
                    street = this["addressStreet"],
                    neighborhood = this["addressNeighborhood"]
                )
            ),
            normalizedAddress = getNormalizedAddresses(
                listOf(
                    Address(
                        boundaries = this["addressZone"],
                        city = this["addressCity"],
                        state = this["addressState"],
                        street = this["addressStreet"],
                        neighborhood = this["addressNeighborhood"]
                    )
                )
            ),
            areaMin = this["usableAreasMin"]?.toInt() ?: 0,
            priceMin = this["priceMin"]?.toLong() ?: 0L,
            areaMax = this["usableAreasMax"]?.toInt() ?: 0,
            priceMax = this["priceMax"]?.toLong() ?: 0L,
            bathrooms = listOf(if (containsKey("bathrooms")) this["bathrooms"]?.toInt() else 0),
            rooms = listOf(if (containsKey("bedrooms")) this["bedrooms"]?.toInt() else 0),
            garages = listOf(if (containsKey("parkingSpaces")) this["parkingSpaces"]?.toInt() else 0)
        )
    }

    /**
     * Type, price, area and counts come from the filter itself, but addresses come from stored
     * search locations. Prices are parsed with toLongOrNull, so null or unparseable text gives
     * null instead of throwing.
     */
    fun PropertyFilter.toMadMetricsFilter(): Filter {
        // Only the exact id RENTA gives RENTAL; null or any other id gives SALE, the reverse of
        // toFilter's default.
        val businessType: BusinessType = getBusinessType(this.businessId)
        // Always a one-element list: DEVELOPMENT for development units, otherwise USED.
        val listingTypes: List<String?> = listOf(
            if (this.isDevelopmentUnit) {
                "DEVELOPMENT"
            } else {
                "USED"
            }
        )
        // Stays an empty list, not null, when there is no video or virtual tour.
        val additionalFeatures: MutableList<String?> = ArrayList()
        if (this.hasVideosOrVirtualTour()) {
            additionalFeatures.add("VIDEO AND VIRTUAL TOUR")
        }
        // One Address per stored location, in stored order; no stored locations gives empty
        // address lists.
        val lastSearchLocations: MutableList<SearchLocation> = systemPreferences.lastSearchLocations
        val addresses: List<Address> = getAddresses(lastSearchLocations)
        val normalizedAddresses: List<NormalizedAddress> = addresses.toNormalizedAddresses()
        // Arguments are positional, so their order must match the Filter constructor.
        return Filter(
            businessType,
            listingTypes,
            this.unityTypeIds,
            additionalFeatures,
            addresses,
            normalizedAddresses,
            null,
            null,
            null,
            this.initialPrice?.toLongOrNull(),
            this.finalPrice?.toLongOrNull(),
            this.initialArea,
            this.finalArea,
            listOf(this.garages),
            listOf(this.rooms),
            listOf(this.bathrooms),
            null,
            null,
            null,
            null,
            null
        )
    }

    fun com.project.vivareal.pojos.Pagination.toMadMetricsPagination(): Pagination {
        return Pagination(
            this.pageResults,
            this.currentPage,
            this.listingsCount,
            this.pagesCount
        )
    }

    /**
     * Returns the second comma-separated part, untrimmed: "Rua A, 10" gives " 10". A null address,
     * or one without a comma, gives null.
     */
    fun SearchLocation.streetNumber(): String? {
        return address?.split(",")?.getOrNull(1)
    }

    fun SearchLocation.normalizedStreetName(): String? {
        // Text before the first comma, or the whole address when there is none. "Rua A, 10" gives
        // "Rua A".
        return address?.split(",")?.first()
    }

    private fun getAddresses(
        lastSearchLocations: MutableList<SearchLocation>
    ): List<Address> {
        return lastSearchLocations.map {
            Address(
                it.zone,
                it.city,
                it.state,
                it.normalizedStreetName(),
                it.country,
                null,
                it.neighborhood,
                it.streetNumber()
            )
        }
    }

    private fun getBusinessType(businessId: String?) =
        if (businessId == "RENTA") BusinessType.RENTAL
        else BusinessType.SALE

    private fun getNormalizedAddresses(address: List<Address>): List<NormalizedAddress> {
        return address.map { it.toNormalizedAddress() }
    }

    fun List<Address>.toNormalizedAddresses(): List<NormalizedAddress> {
        return map { it.toNormalizedAddress() }
    }

    /**
     * A field-by-field copy with no reformatting, so both objects hold the same text.
     */
    fun Address.toNormalizedAddress(): NormalizedAddress {
        return NormalizedAddress(
            boundaries = boundaries,
            city = city,
            state = state,
            streetNumber = streetNumber,
            street = street,
            neighborhood = neighborhood,
            country = country,
            zipcode = zipcode
        )
    }
}
