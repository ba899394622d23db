/*
 * Joins the order arguments with plus signs, so ["price", "desc"] prints as "price+desc".
 */
package com.jalderex.core.domain.entity.filters

data class FilterOrder(
    private val arguments: List<String>
) {
    override fun toString() = arguments.joinToString("+")
}
