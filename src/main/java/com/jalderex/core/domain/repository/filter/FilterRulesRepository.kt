/*
 * Declares a source of filter rules delivered as an Rx Single, with a flag to force a refresh.
 */
package com.jalderex.core.domain.repository.filter

import com.jalderex.core.domain.entity.filters.FilterRule
import io.reactivex.Single

interface FilterRulesRepository {
    fun getFilterRules(forceUpdate: Boolean): Single<List<FilterRule>>
}
