/*
 * States of loading filter rules: in progress, failed with a cause, or loaded list.
 */
package com.project.vivareal.npv.filter

import com.jalderex.core.domain.entity.filters.FilterRule

sealed class FilterRulesStates {
    object Loading : FilterRulesStates()

    class Error(val throwable: Throwable) : FilterRulesStates()

    class FilterRulesData(val filterRules: List<FilterRule>) : FilterRulesStates()
}
