/*
 * Joins rule names with the default comma-space separator, e.g. "A, B".
 */
package com.project.vivareal.npv.extensions

import com.jalderex.core.domain.entity.filters.FilterRule

fun List<FilterRule>.joinRuleNames(): String = map { it.name }.joinToString()
