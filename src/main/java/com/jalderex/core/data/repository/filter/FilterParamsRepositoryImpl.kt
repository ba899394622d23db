/*
 * Saves and loads filter parameters through a local store that holds one value. Each save replaces
 * the previous value, and a load returns whatever is stored, which may be null.
 */
package com.jalderex.core.data.repository.filter

import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.repository.filter.FilterParamsRepository

class FilterParamsRepositoryImpl(
    private val localRepository: LocalStoreRepository<FilterParams>
) : FilterParamsRepository {

    override fun saveFilterParams(filterParams: FilterParams) {
        localRepository.response = filterParams
    }

    override fun loadFilterParams(): FilterParams? {
        return localRepository.response
    }
}
