/*
 * Saves and loads FilterParams; loading returns a nullable value, so callers must handle the case
 * where nothing comes back.
 */
package com.jalderex.core.domain.repository.filter

import com.jalderex.core.domain.entity.filters.FilterParams

interface FilterParamsRepository {
    fun saveFilterParams(filterParams: FilterParams)
    fun loadFilterParams(): FilterParams?
}
