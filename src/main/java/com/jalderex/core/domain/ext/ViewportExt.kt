/*
 * Computes the midpoint of a viewport from its two corners.
 */
package com.jalderex.core.domain.ext

import com.jalderex.core.domain.entity.Viewport
import com.jalderex.core.domain.entity.listing.Point

inline val Viewport.center: Point
    get() {
        // This is a plain average: corners (10, 20) and (0, 0) give the center (5, 10).
        val realLat = (northEast.lat + southWest.lat) / 2
        val realLon = (northEast.lon + southWest.lon) / 2
        return Point(realLat, realLon, "viewport")
    }
