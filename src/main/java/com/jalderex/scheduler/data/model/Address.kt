package com.jalderex.scheduler.data.model

/**
 * A plain value type whose equality compares street and city.
 */
data class Address(val street: String, val city: String)
