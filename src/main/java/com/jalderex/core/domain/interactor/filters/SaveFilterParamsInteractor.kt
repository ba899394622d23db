/*
 * Stores the given filter params synchronously through a FilterParamsRepository, the same
 * repository type GetFilterParamsFromUrlInteractor saves to.
 */
package com.jalderex.core.domain.interactor.filters

import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.repository.filter.FilterParamsRepository

class SaveFilterParamsInteractor(val repository: FilterParamsRepository) {

    fun execute(filterParams: FilterParams) {
        repository.saveFilterParams(filterParams)
    }
}
