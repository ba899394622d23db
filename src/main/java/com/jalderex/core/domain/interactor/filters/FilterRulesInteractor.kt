/*
 * Gets filter rules from the repository, where forceUpdate defaults to false and its effect is up
 * to the repository.
 */
package com.jalderex.core.domain.interactor.filters

import com.jalderex.core.domain.entity.filters.FilterRule
import com.jalderex.core.domain.repository.filter.FilterRulesRepository

import io.reactivex.Single

class FilterRulesInteractor(private val cloud: FilterRulesRepository) {

    fun execute(forceUpdate: Boolean = false): Single<List<FilterRule>> =
        cloud.getFilterRules(forceUpdate)
}
