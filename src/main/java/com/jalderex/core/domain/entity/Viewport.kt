/*
 * A map box given by two corners; toString lists northeast before southwest.
 */
package com.jalderex.core.domain.entity

import com.jalderex.core.domain.entity.listing.Point

data class Viewport(val southWest: Point, val northEast: Point) {
    /** The query value: "neLat,neLon;swLat,swLon". */
    override fun toString() = "$northEast;$southWest"
}
