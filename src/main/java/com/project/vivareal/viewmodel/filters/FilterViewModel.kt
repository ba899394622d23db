/*
 * Drives the location filter screen and sends its autocomplete analytics. A search builds a
 * suggestion query from the saved filter's business type and runs it. It publishes results or
 * errors through the inherited state. Recent searches, suggestion history and filter params are
 * read and written through interactors.
 */
package com.project.vivareal.viewmodel.filters

import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.filters.LocationSuggestionParams
import com.jalderex.core.domain.entity.suggestion.RecentSearchItem
import com.jalderex.core.domain.interactor.filters.GetRecentSearchInteractor
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor
import com.jalderex.core.domain.interactor.filters.SaveRecentSearchItemInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionsInteractor
import com.jalderex.core.domain.interactor.suggestions.SaveSuggestedLocationInteractor
import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.enums.Screen
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.ext.toAutocompleteClickedEvent
import com.project.vivareal.core.ext.toAutocompleteSuggestionEvent
import com.project.vivareal.core.npv.mappers.LocationSuggestionMapper
import com.project.vivareal.pojos.SearchLocation
import com.project.vivareal.pojos.SearchLocationList
import com.project.vivareal.core.common.BaseViewModel

class FilterViewModel(
    private val getLocationSuggestionsInteractor: GetLocationSuggestionsInteractor,
    private val loadFilterParamsInteractor: LoadFilterParamsInteractor,
    private val saveFilterParamsInteractor: SaveFilterParamsInteractor,
    private val getSavedSuggestionHistoryInteractor: GetLocationSuggestionSavedHistoryInteractor,
    private val saveSuggestedLocationInteractor: SaveSuggestedLocationInteractor,
    private val saveRecentSearchItemInteractor: SaveRecentSearchItemInteractor,
    private val getRecentSearchInteractor: GetRecentSearchInteractor,
    errorHandler: ErrorHandler,
    private val analytics: Analytics
) : BaseViewModel<FilterState>(FilterState.Normal) {

    /**
     * Sends nothing when location is null or when the extension yields no event; query may be null
     * and is passed on unchanged.
     */
    fun trackLocationClick(screen: Screen, query: String?, location: SearchLocation?) {
        location?.toAutocompleteClickedEvent(screen, query)?.let {
            analytics.sendEvent(it)
        }
    }

    fun trackSuggestionsShown(
        screen: Screen,
        query: String?,
        locationList: List<SearchLocationList?>?
    ) {
        // Null groups are dropped and the remaining lists are flattened into one. If locationList
        // itself is null, the chain yields null, yet the extension is still called and an event is
        // still sent.
        locationList?.mapNotNull {
            it?.locationList
        }?.flatten().toAutocompleteSuggestionEvent(screen, query).let {
            analytics.sendEvent(it)
        }
    }

    fun searchLocations(query: String) {
        // Null when no filter is saved; the business type passed on is then null.
        val filterParams = loadFilterParamsInteractor.execute()
        // Builds the request with size 6, matching on street, neighborhood and city, and asking
        // for the listed address fields.
        val params: LocationSuggestionParams = LocationSuggestionParams.Builder()
            .withBusiness(filterParams?.getBusinessType())
            .withIncludeFields("address.city,address.complement,address.country,address.district," +
                    "address.geoJson,address.level,address.locationId,address.name," +
                    "address.neighborhood,address.point,address.precision,address.source," +
                    "address.state,address.street,address.zipCode,address.zone")
            .withFields("street,neighborhood,city")
            .withSize(6)
            .withQuery(query)
            .build()

        // Groups are converted first, then groups with empty lists are dropped, so
        // OnLocationsFounded holds none with an empty list. Each success or failure replaces the
        // state, and the subscription is registered with disposables.
        getLocationSuggestionsInteractor.execute(params)
            .mainThreadSafe()
            .map(LocationGroupMapper)
            .map(NonEmptyLocationListFilter)
            .subscribe({
                _state.value = FilterState.OnLocationsFounded(it)
            }, {
                _state.value = FilterState.OnLocationsSearchError(it)
            }).disposedBy(disposables)
    }

    fun loadRecentSearches() {
        // The interactor's result is read directly, without subscribing, and each recent item is
        // unwrapped to its suggestion item before conversion.
        val locations =
            getRecentSearchInteractor.execute().map { it.locationSuggestionItem }
        _state.value = (
            FilterState.OnRecentSearchFounded(
                LocationSuggestionMapper.toSearchLocations(
                    locations
                )
            )
        )
    }

    /**
     * Wraps the converted location in a RecentSearchItem. The state is not updated here, so
     * loadRecentSearches must be called to show it.
     */
    fun saveRecentSearch(item: SearchLocation) {
        saveRecentSearchItemInteractor.execute(
            RecentSearchItem(
                LocationSuggestionMapper.toLocationSuggestionItem(
                    item
                )
            )
        )
    }

    /**
     * Uses the same mapper as saveRecentSearch but stores the bare suggestion item rather than a
     * RecentSearchItem.
     */
    fun saveSuggestedLocation(location: SearchLocation) {
        saveSuggestedLocationInteractor.execute(
            LocationSuggestionMapper.toLocationSuggestionItem(
                location
            )
        )
    }

    /**
     * Replaces the filter's addresses with those from the saved location suggestion history.
     */
    fun applyHistoryToFilterParams() {
        // Null when nothing is saved, and then a default FilterParams() is the base. An empty
        // history yields an empty address list.
        val filterParams = loadFilterParamsInteractor.execute()
        val history = getSavedSuggestionHistoryInteractor.execute()
        saveFilterParamsInteractor.execute(
            FilterParams.Builder(filterParams ?: FilterParams())
                .withAddresses(history.map { it.address })
                .build()
        )
    }
}
