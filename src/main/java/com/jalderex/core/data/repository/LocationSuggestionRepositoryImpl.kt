/*
 * Keeps a local history of chosen location suggestions and fetches grouped suggestions from the
 * cloud source, adding the portal source upper-cased to the filter query.
 */
package com.jalderex.core.data.repository

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.LocationSuggestionCloudRepository
import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionGroup
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.jalderex.core.domain.ext.toGroups
import com.jalderex.core.domain.repository.LocationSuggestionRepository
import io.reactivex.Single

class LocationSuggestionRepositoryImpl constructor(
        private val dataSource: LocationSuggestionCloudRepository,
        private val localStore: LocalStoreRepository<List<LocationSuggestionItem>>,
        val client: Client) :
        LocationSuggestionRepository {

    override fun save(locationSuggestionItem: LocationSuggestionItem) {
        // Writes back a whole new list with the item appended; an empty store starts a one-item
        // list, and duplicates are kept.
        localStore.response = localStore.response?.plus(locationSuggestionItem)
                ?: listOf(locationSuggestionItem)
    }

    override fun getLocalHistory(): List<LocationSuggestionItem> {
        return localStore.response ?: emptyList()
    }

    override fun clearLocalHistory() {
        localStore.clearCache()
    }

    override fun getSuggestionByFilters(params: FilterParams): Single<List<LocationSuggestionGroup>> {
        val parameters = params.toQueryMap().toMutableMap().apply {
            put("portal", client.portal.source!!.toUpperCase())
        }

        // Each response is turned into groups with toGroups; a null portal source has already
        // thrown above, before the request is made.
        return dataSource.getLocationSuggestion(parameters)
                .flatMap { Single.just(it.toGroups()) }
    }
}
