/*
 * Wraps the list of FilterRule entries that a filter-rules response holds.
 */
package com.jalderex.core.domain.entity.filters.response

import com.jalderex.core.domain.entity.filters.FilterRule

data class FilterRuleResponse(
    val filterRules: List<FilterRule>
)
