/*
 * Holds a latitude and longitude pair; toString leaves out source, so Point(1.5, 2.0) prints
 * "1.5,2.0".
 */
package com.jalderex.core.domain.entity.listing

data class Point(
    val lat: Double,
    val lon: Double,
    val source: String = ""
) {
    override fun toString(): String {
        return "$lat,$lon"
    }
}
