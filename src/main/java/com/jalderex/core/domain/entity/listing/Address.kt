/*
 * Immutable address record where most text fields default to empty strings, so callers may leave
 * them out; only point and number are nullable and have no default, so they must be passed
 * explicitly.
 */
package com.jalderex.core.domain.entity.listing

data class Address(
    val city: String = "",
    val complement: String = "",
    val country: String = "",
    val district: String = "",
    val geoJson: String = "",
    val level: String = "",
    val locationId: String = "",
    val name: String = "",
    val neighborhood: String = "",
    val point: Point?,
    val precision: String = "",
    val source: String = "",
    val state: String = "",
    val stateAbbreviation: String = "",
    val street: String = "",
    val zipCode: String = "",
    val zone: String = "",
    val number: String?
)
