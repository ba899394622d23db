/*
 * Collects listing-search filters into a string map and turns them back into either a query map or
 * a location suggestion. The nested Builder owns a FilterParams instance, and each with-method
 * writes one or more keys into its outputMap, so a later call for the same key overwrites an
 * earlier one. Location filters exclude each other: withViewport strips every key containing
 * "address", and withAddresses drops both the viewport entry and the viewPort field. toQueryMap
 * then copies out the non-empty entries, while getLocationSuggestionItem reads the address keys
 * and the viewport back to build an Address and pick a suggestion type. Parceling carries only a
 * presence flag.
 */
package com.jalderex.core.domain.entity.filters

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.core.domain.entity.LocationSuggestionType
import com.jalderex.core.domain.entity.Viewport
import com.jalderex.core.domain.entity.listing.Address
import com.jalderex.core.domain.entity.listing.Point
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.jalderex.core.domain.ext.center
import com.jalderex.core.domain.ext.putNotNullOrEmpty

open class FilterParams() : Parcelable {

    /**
     * Set only by Builder.withViewport and cleared by withAddresses; when present, its center
     * takes precedence over the stored lat/lon in getLocationSuggestionItem.
     */
    var viewPort: Viewport? = null
    /**
     * Kept alongside the "business" map entry; orderBy reads this field, not the map, to build the
     * price comparison.
     */
    var business: String = ""

    /**
     * Single source for every query parameter; the Builder writes here directly because it is
     * internal, and keys double as the parameter names returned by toQueryMap.
     */
    internal val outputMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Replaced wholesale by withFilterRules or withFilterRule, never appended across calls.
     */
    private val _filterRules: MutableList<FilterRule> = mutableListOf()
    val filterRules: List<FilterRule>
        get() = _filterRules

    /**
     * Reads the map entry, so it returns null until a non-null business reaches the map, even if
     * the business field still holds its default.
     */
    open fun getBusinessType(): String? = outputMap["business"]

    override fun describeContents(): Int = 0

    /**
     * Writes only a flag of 1; CREATOR reads it back and, when it is non-zero, returns a fresh
     * FilterParams with empty filters.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Checks run in order, so a viewport wins over any address key, and a street wins over a
     * neighborhood; for example, a map holding both addressStreet and addressNeighborhood yields
     * STREET. With none of these keys present, the result is CITY.
     */
    private fun getLocationSuggestionTypeByMapValues(): LocationSuggestionType =
        when {
            outputMap.containsKey("viewport") ->
                LocationSuggestionType.MAP
            outputMap.containsKey("addressStreet") ->
                LocationSuggestionType.STREET
            outputMap.containsKey("addressNeighborhood") && !outputMap.containsKey("addressStreet") ->
                LocationSuggestionType.NEIGHBORHOOD
            else -> LocationSuggestionType.CITY
        }

    /**
     * Missing address keys become empty strings so the Address constructor always receives
     * non-null text.
     */
    fun getLocationSuggestionItem(): LocationSuggestionItem {
        val addressCity = (outputMap["addressCity"] ?: "")
        val addressState = (outputMap["addressState"] ?: "")
        val addressId = (outputMap["addressLocationId"] ?: "")
        val addressStreet = outputMap["addressStreet"] ?: ""
        val addressNeighborhood = outputMap["addressNeighborhood"] ?: ""
        val addressZone = outputMap["addressZone"] ?: ""
        val point = viewPort?.center
            ?: Point(
                outputMap["addressPointLat"]?.toDoubleOrNull() ?: 0.0,
                outputMap["addressPointLon"]?.toDoubleOrNull() ?: 0.0,
                "filterParams"
            )

        val address = Address(
            addressCity,
            "",
            "",
            "",
            "",
            "",
            addressId,
            "",
            addressNeighborhood,
            point,
            "",
            "",
            addressState,
            "",
            addressStreet,
            "",
            addressZone,
            ""
        )
        val locationSuggestionType = getLocationSuggestionTypeByMapValues()
        return LocationSuggestionItem(address, locationSuggestionType, viewPort)
    }

    /**
     * Keys may hold empty strings, because withAmenities(emptyList()) or withQuery("") store ""
     * directly; this filter keeps such entries out of the returned map.
     */
    fun toQueryMap(): Map<String, String> {
        val queryMap = mutableMapOf<String, String>()
        outputMap.entries
            .asSequence()
            .forEach {
                if (it.value.isNotEmpty()) {
                    queryMap[it.key] = it.value
                }
            }
        return queryMap
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterParams> = object : Parcelable.Creator<FilterParams> {
            override fun createFromParcel(parcel: Parcel): FilterParams? =
                if (parcel.readInt() != 0) FilterParams() else null
            override fun newArray(size: Int): Array<FilterParams?> = arrayOfNulls(size)
        }
        /**
         * Marker unitType that withFilterRules skips when building the unit-type keys.
         */
        var UNITTYPE_NONE = "UnitType_NONE"
    }

    enum class OrderType(val value: String) {
        AREA("usableAreas"),
        UPDATE_DATE("updatedAt"),
        PRICE("pricingInfos.price"),
        /**
         * The empty value is never sent, because orderBy writes no sort key for RELEVANCE.
         */
        RELEVANCE("")
    }

    enum class OrderMethod(val value: String) {
        ASC("ASC"),
        DESC("DESC")
    }

    open class Builder {

        /**
         * Assigned in both constructors before any with-method runs, so every setter can mutate
         * it.
         */
        lateinit var filterParams: FilterParams

        /**
         * A null business keeps the previous field value and is handed to putNotNullOrEmpty for
         * the map entry.
         */
        open fun withBusiness(business: String?): Builder {
            filterParams.business = business ?: filterParams.business
            filterParams.outputMap.putNotNullOrEmpty("business", business)
            return this
        }

        constructor(businessType: String? = null) {
            filterParams = FilterParams()
            businessType?.let {
                filterParams.outputMap["business"] = it
                filterParams.business = it
            }
        }

        /**
         * Delegates to the primary constructor, which builds its own instance, then swaps in the
         * given one; later with-calls therefore mutate the caller's FilterParams in place.
         */
        constructor(filterParams: FilterParams) : this(filterParams.business) {
            this.filterParams = filterParams
        }

        /**
         * Rules with the UNITTYPE_NONE marker are excluded, and distinctBy keeps the first rule
         * per unitType. For example, rules (APARTMENT,[X]), (APARTMENT,[Y]) and (HOME,[X]) give
         * unitTypes "APARTMENT,HOME" and unitSubTypes "X", because the second rule's Y is dropped
         * with it. If no rule survives, the four unit keys keep whatever earlier calls stored.
         */
        fun withFilterRules(rules: List<FilterRule>): Builder {

            filterParams._filterRules.run {
                this.clear()
                this.addAll(rules)
            }

            val filtRules = rules
                .filter { it.unitType != FilterParams.UNITTYPE_NONE }
                .distinctBy { it.unitType }

            val subTypes = filtRules.map { it.unitSubTypes ?: emptyList() }.flatten().distinct()

            if (filtRules.isNotEmpty()) {
                filterParams.outputMap["unitTypes"] = filtRules.map { it.unitType }.joinToString(",")
                filterParams.outputMap["unitSubTypes"] = subTypes.joinToString(",")
                filterParams.outputMap["unitTypesV3"] = filtRules.map { it.unitTypeV3 }.joinToString(",")
                filterParams.outputMap["usageTypes"] = filtRules.map { it.usageType }.joinToString(",")
            }
            return this
        }

        fun withFilterRule(filterRule: FilterRule): Builder {

            filterParams._filterRules.run {
                this.clear()
                this.add(filterRule)
            }

            // Only non-null rule fields overwrite their keys; any other unit key keeps its earlier
            // value.
            if (filterRule.unitType != "UnitType_NONE") {
                filterRule.unitType?.let {
                    filterParams.outputMap["unitTypes"] = it
                }
                filterRule.unitSubTypes?.let { subTypes ->
                    filterParams.outputMap["unitSubTypes"] = subTypes.joinToString(",")
                }
                filterRule.unitTypeV3?.let {
                    filterParams.outputMap["unitTypesV3"] = it
                }
                filterRule.usageType?.let { filterParams.outputMap["usageTypes"] = it }
            }
            return this
        }

        fun withAddressCity(addressCity: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("addressCity", addressCity)
            return this
        }

        fun withAddressLocationId(addressLocationId: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("addressLocationId", addressLocationId)
            return this
        }

        fun withAddressNeighborhood(addressNeighborhood: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("addressNeighborhood", addressNeighborhood)
            return this
        }

        fun withAddressPoint(addressPoint: Point?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("addressPointLat", addressPoint?.lat?.toString())
            filterParams.outputMap.putNotNullOrEmpty("addressPointLon", addressPoint?.lon?.toString())
            return this
        }

        fun withAddressState(addressState: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("addressState", addressState)
            return this
        }

        fun withAddressStreet(addressStreet: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("addressStreet", addressStreet)
            return this
        }

        fun withAddressZone(addressZone: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("addressZone", addressZone)
            return this
        }

        /**
         * Each field is joined by commas in list order, so index i of every key describes the same
         * address; an empty list produces empty strings for every key.
         */
        fun withAddresses(addresses: List<Address>): Builder {
            withAddressState(addresses.joinToString(",") { it.state })
            withAddressCity(addresses.joinToString(",") { it.city })
            withAddressStreet(addresses.joinToString(",") { it.street })
            withAddressLocationId(addresses.joinToString(",") { it.locationId })
            withAddressNeighborhood(addresses.joinToString(",") { it.neighborhood })
            filterParams.outputMap.putNotNullOrEmpty("addressPointLat", addresses.map { it.point?.lat }.joinToString(","))
            filterParams.outputMap.putNotNullOrEmpty("addressPointLon", addresses.map { it.point?.lon }.joinToString(","))
            withAddressZone(addresses.joinToString(",") { it.zone })
            // Address filtering replaces a viewport search, mirroring removeAddressKeys in
            // withViewport. Both the map entry and the viewPort field are cleared.
            if (filterParams.outputMap.containsKey("viewport"))
                filterParams.outputMap.remove("viewport")
            filterParams.viewPort = null
            return this
        }

        /**
         * RELEVANCE leaves any existing sort entry untouched. For other types, listOfNotNull drops
         * the null comparison, so AREA with DESC passes two parts, while PRICE with ASC adds a
         * third part that quotes the current business.
         */
        fun orderBy(orderType: OrderType, orderMethod: OrderMethod): Builder {
            if (orderType != OrderType.RELEVANCE)
                filterParams.outputMap.putNotNullOrEmpty("sort", FilterOrder(listOfNotNull(orderType.value, orderMethod.value, this.getComparationValue(orderType))).toString())
            return this
        }

        /**
         * Reads business at call time, so withBusiness has to run before orderBy for the price
         * sort to carry the right business type.
         */
        private fun getComparationValue(orderType: OrderType): String? =
            if (orderType == OrderType.PRICE) "sortFilter:pricingInfos.businessType='${filterParams.business}'" else null

        /**
         * The cast is unchecked, so asking for a subclass the builder does not hold throws
         * ClassCastException only where the result is used as that type.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : FilterParams> build(): T = filterParams as T

        fun withAmenities(amenities: List<String>): Builder {
            filterParams.outputMap["amenities"] = amenities.joinToString(",")
            return this
        }

        /**
         * Zero or negative counts write nothing, leaving any previous value in place; the other
         * positive-only numeric setters below follow the same rule.
         */
        fun withBathrooms(bathrooms: Int): Builder {
            if (bathrooms > 0) filterParams.outputMap["bathrooms"] = bathrooms.toString()
            return this
        }

        fun withBedrooms(bedrooms: Int): Builder {
            if (bedrooms > 0) filterParams.outputMap["bedrooms"] = bedrooms.toString()
            return this
        }

        fun withCategoryPage(categoryPage: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("categoryPage", categoryPage)
            return this
        }

        fun withConstructionStatus(constructionStatus: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("constructionStatus", constructionStatus)
            return this
        }

        /**
         * Unlike the count setters, this one and withFrom, withSize and withSuperPremiumSize store
         * any value, including 0 and negatives.
         */
        fun withDevelopmentsSize(developmentsSize: Int): Builder {
            filterParams.outputMap["developmentsSize"] = developmentsSize.toString()
            return this
        }

        fun withDisplayAddressType(display: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("display", display)
            return this
        }

        fun withExternalId(externalId: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("externalId", externalId)
            return this
        }

        fun withFields(fields: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("fields", fields)
            return this
        }

        fun withFrom(from: Int): Builder {
            filterParams.outputMap["from"] = from.toString()
            return this
        }

        fun withIncludeFields(includeFields: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("includeFields", includeFields)
            return this
        }

        fun withListingType(listingType: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("listingType", listingType)
            return this
        }

        fun withLocations(locations: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("locations", locations)
            return this
        }

        fun withPage(page: Int): Builder {
            if (page > 0) filterParams.outputMap["page"] = page.toString()
            return this
        }

        fun withParkingSpaces(parkingSpaces: Int): Builder {
            if (parkingSpaces > 0) filterParams.outputMap["parkingSpaces"] = parkingSpaces.toString()
            return this
        }

        fun withPriceMax(priceMax: Int): Builder {
            if (priceMax > 0) filterParams.outputMap["priceMax"] = priceMax.toString()
            return this
        }

        fun withPriceMin(priceMin: Int): Builder {
            if (priceMin > 0) filterParams.outputMap["priceMin"] = priceMin.toString()
            return this
        }

        /**
         * Stored without an empty check, so an empty query lands in the map but is filtered out by
         * toQueryMap.
         */
        fun withQuery(query: String): Builder {
            filterParams.outputMap["q"] = query
            return this
        }

        fun withRentalTotalPriceMax(rentalTotalPriceMax: Int): Builder {
            if (rentalTotalPriceMax > 0) filterParams.outputMap["rentalTotalPriceMax"] = rentalTotalPriceMax.toString()
            return this
        }

        fun withSize(size: Int): Builder {
            filterParams.outputMap["size"] = size.toString()
            return this
        }

        fun withSuperPremiumSize(superPremiumSize: Int): Builder {
            filterParams.outputMap["superPremiumSize"] = superPremiumSize.toString()
            return this
        }

        fun withText(text: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("text", text)
            return this
        }

        fun withUnitTypes(unitTypes: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("unitTypes", unitTypes)
            return this
        }

        fun withUnitTypes(unitTypes: List<String>?): Builder {
            val types = unitTypes?.joinToString(",")
            filterParams.outputMap.putNotNullOrEmpty("unitTypes", types)
            return this
        }

        fun withUriCategoryName(uriCategoryNames: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("uriCategoryName", uriCategoryNames)
            return this
        }

        fun withUsableAreasMax(usableAreasMax: Int): Builder {
            if (usableAreasMax > 0) filterParams.outputMap["usableAreasMax"] = usableAreasMax.toString()
            return this
        }

        fun withUsableAreasMin(usableAreasMin: Int): Builder {
            if (usableAreasMin > 0) filterParams.outputMap["usableAreasMin"] = usableAreasMin.toString()
            return this
        }

        fun withUsageTypes(usageTypes: String?): Builder {
            filterParams.outputMap.putNotNullOrEmpty("usageTypes", usageTypes)
            return this
        }

        /**
         * Only true is written; false leaves an earlier "true" entry in place.
         */
        fun withVideosOrVirtualTour(hasVideosOrVirtualTour: Boolean): Builder {
            if (hasVideosOrVirtualTour) filterParams.outputMap["hasVideosOrVirtualTour"] = hasVideosOrVirtualTour.toString()
            return this
        }

        /**
         * The field keeps the object for getLocationSuggestionItem, while the map keeps its string
         * form for the query.
         */
        fun withViewport(viewport: Viewport): Builder {
            filterParams.viewPort = viewport
            filterParams.outputMap["viewport"] = viewport.toString()
            removeAddressKeys()
            return this
        }

        // A viewport search replaces any address-based location filter
        private fun removeAddressKeys() {
            // filter copies the matching keys into a new list before removal, so the map is not
            // modified while its key set is being iterated; the match is case-sensitive on
            // "address", so it covers every addressCity, addressPointLat and similar key.
            filterParams.outputMap.keys
                .filter { it.contains("address") }
                .forEach { filterParams.outputMap.remove(it) }
        }
    }
}
