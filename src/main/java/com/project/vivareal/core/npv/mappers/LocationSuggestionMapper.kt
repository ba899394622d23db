/*
 * Translates location suggestions between SearchLocation objects and the LocationSuggestionItem
 * domain entity in both directions, and converts whole groups into SearchLocationList. Going to
 * the domain, parseType reads the type string, toAddress builds the address, and only MAP items
 * get a viewport. Going back, address fields are copied one by one, while getLocationName and
 * getLocationSubtitle derive the display name and subtitle from the type. The list and group
 * functions apply toSearchLocation to each item in order. The object keeps no state.
 */
package com.project.vivareal.core.npv.mappers

import com.jalderex.core.domain.entity.LocationSuggestionType
import com.jalderex.core.domain.entity.Viewport
import com.jalderex.core.domain.entity.listing.Address
import com.jalderex.core.domain.entity.listing.Point
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionGroup
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.project.vivareal.pojos.SearchLocation
import com.project.vivareal.pojos.SearchLocationList
import java.util.Locale

object LocationSuggestionMapper {

    @JvmStatic
    fun toLocationSuggestionItem(searchLocation: SearchLocation): LocationSuggestionItem {
        val type = parseType(searchLocation.type)

        val item = LocationSuggestionItem(
            address = toAddress(searchLocation),
            type = type
        )
        // Only MAP items get a viewport; copy keeps the address and type and adds the south-west
        // and north-east corners taken from the four bound fields.
        return if (type == LocationSuggestionType.MAP) {
            item.copy(
                viewPort = Viewport(
                    southWest = Point(
                        lat = searchLocation.southwestLatitude,
                        lon = searchLocation.southwestLongitude
                    ),
                    northEast = Point(
                        lat = searchLocation.northeastLatitude,
                        lon = searchLocation.northeastLongitude
                    )
                )
            )
        } else {
            item
        }
    }

    @JvmStatic
    fun toSearchLocation(locationSuggestionItem: LocationSuggestionItem): SearchLocation {
        val location = SearchLocation()

        location.zone = locationSuggestionItem.address.zone
        location.state = locationSuggestionItem.address.state
        location.neighborhood = locationSuggestionItem.address.neighborhood
        // A null point sets both coordinates to 0.0.
        location.longitude = locationSuggestionItem.address.point?.lon ?: 0.0
        location.latitude = locationSuggestionItem.address.point?.lat ?: 0.0
        location.country = locationSuggestionItem.address.country
        location.city = locationSuggestionItem.address.city
        location.locationId = locationSuggestionItem.address.locationId
        location.level = locationSuggestionItem.address.level
        location.name =
            getLocationName(locationSuggestionItem.type, locationSuggestionItem.address)
        location.subTitle =
            getLocationSubtitle(locationSuggestionItem.type, locationSuggestionItem.address)
        // Stores the type's value property, not the enum constant itself.
        location.type = locationSuggestionItem.type.value

        location.street = locationSuggestionItem.address.street
        location.stateAbbreviation = locationSuggestionItem.address.stateAbbreviation
        // For MAP items the fixed map label is set as name and the viewport corners are copied; a
        // missing viewport or corner gives 0.0 for that bound.
        if (locationSuggestionItem.type == LocationSuggestionType.MAP) {
            location.name =
                getLocationName(locationSuggestionItem.type, locationSuggestionItem.address)
            location.southwestLatitude = locationSuggestionItem.viewPort?.southWest?.lat ?: 0.0
            location.southwestLongitude = locationSuggestionItem.viewPort?.southWest?.lon ?: 0.0
            location.northeastLatitude = locationSuggestionItem.viewPort?.northEast?.lat ?: 0.0
            location.northeastLongitude = locationSuggestionItem.viewPort?.northEast?.lon ?: 0.0
        }
        return location
    }

    @JvmStatic
    fun toSearchLocationList(locationSuggestionGroup: LocationSuggestionGroup): SearchLocationList {
        val list = SearchLocationList()
        list.maxScore = locationSuggestionGroup.maxScore
        // The group type is stored as its short code from toTypeCode, while maxScore passes
        // through unchanged.
        list.group = toTypeCode(locationSuggestionGroup.type)
        list.locationList = locationSuggestionGroup.locations.map(LocationSuggestionMapper::toSearchLocation)

        return list
    }

    @JvmStatic
    fun toSearchLocations(locations: List<LocationSuggestionItem>): List<SearchLocation> {
        return locations.map(LocationSuggestionMapper::toSearchLocation)
    }

    /**
     * Null strings become empty, the point is tagged with source "mapper", precision and source
     * get fixed NONE markers, zipCode is empty and number is null.
     */
    fun toAddress(searchLocation: SearchLocation): Address {
        return Address(
            city = searchLocation.city.orEmpty(),
            country = searchLocation.country.orEmpty(),
            level = searchLocation.level.orEmpty(),
            locationId = searchLocation.locationId.orEmpty(),
            name = searchLocation.name.orEmpty(),
            neighborhood = searchLocation.neighborhood.orEmpty(),
            point = Point(
                lat = searchLocation.latitude,
                lon = searchLocation.longitude,
                source = "mapper"
            ),
            precision = "Precision_NONE",
            source = "AddressSource_NONE",
            state = searchLocation.state.orEmpty(),
            stateAbbreviation = searchLocation.stateAbbreviation.orEmpty(),
            street = searchLocation.street.orEmpty(),
            zone = searchLocation.zone.orEmpty(),
            zipCode = "",
            number = null
        )
    }

    /**
     * The when is exhaustive over the enum, so adding a constant forces a new branch here; MAP has
     * no code and maps to an empty string.
     */
    fun toTypeCode(type: LocationSuggestionType): String {
        return when (type) {
            LocationSuggestionType.CITY -> "PPL"
            LocationSuggestionType.NEIGHBORHOOD -> "NBH"
            LocationSuggestionType.STREET -> "STR"
            LocationSuggestionType.POIS -> "POI"
            LocationSuggestionType.MAP -> ""
        }
    }

    /**
     * MAP ignores the address and returns a fixed label; POIS falls to the else branch and gets an
     * empty name.
     */
    fun getLocationName(type: LocationSuggestionType, address: Address): String {
        return when (type) {
            LocationSuggestionType.STREET -> address.street
            LocationSuggestionType.NEIGHBORHOOD -> address.neighborhood
            LocationSuggestionType.CITY -> address.city
            LocationSuggestionType.MAP -> "Localização atual do Mapa"
            else -> ""
        }
    }

    /**
     * Builds a comma-separated context line from the broader address fields, e.g. STREET with
     * neighborhood Centro, city Recife and state PE gives "Centro, Recife, PE"; MAP and POIS give
     * an empty string.
     */
    fun getLocationSubtitle(type: LocationSuggestionType, address: Address): String {
        return when (type) {
            LocationSuggestionType.STREET ->
                "${address.neighborhood}, ${address.city}, ${address.state}"
            LocationSuggestionType.NEIGHBORHOOD ->
                "${address.city}, ${address.state}"
            LocationSuggestionType.CITY -> address.state
            else -> ""
        }
    }

    /**
     * Uppercases with Locale.ROOT so the result does not depend on the device locale, then calls
     * valueOf: "city" becomes CITY, while a string naming no constant throws
     * IllegalArgumentException.
     */
    fun parseType(typeVal: String): LocationSuggestionType =
        LocationSuggestionType.valueOf(typeVal.uppercase(Locale.ROOT))
}
