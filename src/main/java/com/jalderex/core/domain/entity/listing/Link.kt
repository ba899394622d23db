/*
 * Holds non-null href, name and rel strings for one link.
 */
package com.jalderex.core.domain.entity.listing

data class Link(
    val href: String,
    val name: String,
    val rel: String
)
