/*
 * Moves the filter kept in system preferences into the newer saved filter params. It runs when the
 * migrated flag is unset or when no params are saved yet. The current filter's rules are narrowed
 * to its unit types. Map bounds come from the most recent search location, and addresses come from
 * the stored location suggestions. After the save, the flag is set. The dependencies are resolved
 * lazily through Koin, so Koin must be started before migrateFilters first runs.
 */
package com.project.vivareal.npv.filter.migration

import com.google.android.gms.maps.model.LatLng
import com.jalderex.core.domain.entity.filters.FilterRule
import com.jalderex.core.domain.entity.listing.Address
import com.jalderex.core.domain.entity.listing.Point
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor
import com.project.vivareal.core.common.Constants
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.data.LastLocationRepository
import com.project.vivareal.pojos.SearchLocation
import org.koin.java.KoinJavaComponent.inject

object FilterMigration {

    /**
     * Koin's inject returns a lazy delegate, so each of these dependencies is looked up on first
     * access rather than when the object loads.
     */
    private val systemPreferences: SystemPreferences by inject(SystemPreferences::class.java)

    private val saveFilterParamsInteractor: SaveFilterParamsInteractor by inject(SaveFilterParamsInteractor::class.java)

    private val lastLocationRepository: LastLocationRepository by inject(LastLocationRepository::class.java)

    private val loadFilterParamsInteractor: LoadFilterParamsInteractor by inject(LoadFilterParamsInteractor::class.java)

    fun migrateFilters(filterRules: List<FilterRule>) {
        val savedFilterParams = loadFilterParamsInteractor.execute()
        // The OR means a missing save reruns the migration even when the flag is already set.
        if (!systemPreferences.isFiltersMigrated || savedFilterParams == null) {
            systemPreferences.loadCurrentFilter().run {
                // This replaces the loaded filter's rules before toFilterParams reads them. When
                // unityTypeIds is null, the rules become null.
                this.filterRules = filterRulesByUnitTypes(this.unityTypeIds, filterRules)

                val location = systemPreferences.lastSearchLocations.firstOrNull()
                // Both corners stay null unless the first stored location exists and its
                // isMapLocation is true; a non-map location gives no bounds at all.
                val northeast = location?.isMapLocation?.takeIf { it }?.run { LatLng(location.northeastLatitude, location.northeastLongitude) }
                val southwest = location?.isMapLocation?.takeIf { it }?.run { LatLng(location.southwestLatitude, location.southwestLongitude) }

                saveFilterParamsInteractor.execute(
                    this.toFilterParams(
                        1,
                        Constants.RESULTS_PER_PAGE_LIST,
                        "RESULT",
                        systemPreferences.propertySort,
                        southwest,
                        northeast,
                        toAddresses(lastLocationRepository.listAllSuggestions())
                    )
                )

                // The flag is set only after the save call returns, so an exception thrown by the
                // save leaves it unset and the next call tries again.
                systemPreferences.setFiltersMigrated()
            }
        }
    }

    /**
     * Maps each location one to one, keeping size and order. Null text fields become empty
     * strings, and state is passed in two argument positions.
     */
    fun toAddresses(locations: List<SearchLocation>): List<Address> =
        locations.map {
            Address(
                it.city ?: "",
                "",
                it.country ?: "",
                "",
                "",
                "",
                it.locationId ?: "",
                it.name ?: "",
                it.neighborhood ?: "",
                Point(it.latitude, it.longitude, ""),
                "",
                "",
                it.state ?: "",
                it.state ?: "",
                it.street ?: "",
                "",
                "",
                null
            )
        }

    // Keeps the rules whose unit type is listed, in the order of the listed unit types
    private fun filterRulesByUnitTypes(unityTypeIds: List<String>?, filterRules: List<FilterRule>): List<FilterRule>? {
        // associateBy keeps the last rule when several share a unitTypeV3.
        val rulesMap = filterRules.associateBy { it.unitTypeV3 }

        // Unit type ids with no matching rule are dropped.
        return unityTypeIds?.mapNotNull { rulesMap[it] }
    }
}
