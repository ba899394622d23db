package com.jalderex.madmetrics.ext

import com.jalderex.madmetrics.matchers.EmailMatcher

/**
 * Leaves out the entries whose value any matcher finds, and those with no value.
 */
fun Map<String, Any?>.filterByMatchers(matchers: List<EmailMatcher>): Map<String, Any> {
    val kept = mutableMapOf<String, Any>()
    forEach { (key, value) -> if (value != null && matchers.none { it.matches(value) }) kept[key] = value }
    return kept
}
