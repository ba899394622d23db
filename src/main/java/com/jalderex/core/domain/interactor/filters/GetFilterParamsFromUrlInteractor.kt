/*
 * Turns a URL path into FilterParams by zipping the listing repository's URI fragments for that
 * path with all filter rules, fetched without a forced update. The zip callback fills a builder
 * from the first address, the fragments, the page and the first matching rule. It can also store
 * the result before emitting it, and either request failing fails the Single.
 */
package com.jalderex.core.domain.interactor.filters

import com.jalderex.core.data.datasource.cloud.entity.PathFiltersResponse
import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.filters.FilterRule
import com.jalderex.core.domain.ext.firstOrEmpty
import com.jalderex.core.domain.repository.ListingRepository
import com.jalderex.core.domain.repository.filter.FilterParamsRepository
import com.jalderex.core.domain.repository.filter.FilterRulesRepository

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class GetFilterParamsFromUrlInteractor(
    private val listingRepository: ListingRepository,
    private val filterParamsRepository: FilterParamsRepository,
    private val filterRulesRepository: FilterRulesRepository,
) {

    fun execute(path: String, saveFilterParams: Boolean = true): Single<FilterParams> {
        // Strips exactly one leading slash: "/a/b" becomes "a/b", "//a" becomes "/a", and an empty
        // path stays empty.
        val safePath = if (path.startsWith("/")) {
            path.substring(1, path.length)
        } else {
            path
        }
        return listingRepository.getUriFragmentsByPath(safePath)
            .zipWith(
                filterRulesRepository.getFilterRules(false),
                BiFunction { pathResponse: PathFiltersResponse, allRules: List<FilterRule> ->
                    val fragments = pathResponse.fullUriFragments
                    // Only the first address is used; with null or empty addresses every address
                    // setter gets null.
                    val address = fragments.addresses?.firstOrNull()
                    // The first rule in list order wins. A rule matches when its unit types
                    // contain the fragments' first unit type and the fragments' listing types
                    // contain the rule's first listing type, and a null unitType never matches.
                    val apiRule =
                        allRules.firstOrNull {
                            it.unitType?.contains(fragments.unitTypes.firstOrEmpty()) == true &&
                                fragments.listingType.contains(it.listingTypes.firstOrEmpty())
                        }
                    val filterParams = FilterParams.Builder(fragments.business).apply {
                        withAddressState(address?.state)
                        withAddressCity(address?.city)
                        withAddressLocationId(address?.locationId)
                        withAddressPoint(address?.point)
                        withAddressCity(address?.city)
                        withAddressZone(address?.zone)
                        withAddressNeighborhood(address?.neighborhood)
                        withPage(pathResponse.page.uriPagination.page)
                        withBathrooms(fragments.bathrooms)
                        withBedrooms(fragments.bedrooms)
                        withParkingSpaces(fragments.parkingSpaces)
                        // Without a match, no filter rule is set on the builder.
                        if (null != apiRule) {
                            withFilterRule(
                                apiRule
                            )
                        }
                    }.build<FilterParams>()
                    // Saving runs inside the zip callback, so it happens only after both requests
                    // succeed and before the params are emitted.
                    if (saveFilterParams) {
                        filterParamsRepository.saveFilterParams(filterParams)
                    }
                    filterParams
                }
            )
    }
}
