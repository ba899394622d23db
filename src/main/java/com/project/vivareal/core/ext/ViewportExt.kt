/*
 * Puts a point at the viewport's center by averaging its corners, so latitudes 10 and 20 give 15.
 */
package com.project.vivareal.core.ext

import com.jalderex.core.domain.entity.Viewport
import com.jalderex.core.domain.entity.listing.Point

val Viewport.point: Point
  get() = Point(
      lat = (northEast.lat + southWest.lat) / 2,
      lon = (northEast.lon + southWest.lon) / 2,
      source = "viewport"
  )
