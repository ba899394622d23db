/*
 * Reads stored filter params synchronously from the repository, and the result may be null, which
 * callers must handle.
 */
package com.jalderex.core.domain.interactor.filters

import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.repository.filter.FilterParamsRepository

class LoadFilterParamsInteractor(val repository: FilterParamsRepository) {

    fun execute(): FilterParams? = repository.loadFilterParams()
}
