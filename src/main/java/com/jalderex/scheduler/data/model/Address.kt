package com.jalderex.scheduler.data.model

/**
 * A plain value type whose equality compares street, city and the point on the map.
 */
data class Address(val street: String, val city: String, val lat: Double, val lng: Double)
