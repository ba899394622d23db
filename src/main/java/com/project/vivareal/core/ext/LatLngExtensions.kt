/*
 * Converts a map coordinate into a domain point with an empty source.
 */
package com.project.vivareal.core.ext

import com.google.android.gms.maps.model.LatLng
import com.jalderex.core.domain.entity.listing.Point

fun LatLng.toPoint() = Point(latitude, longitude, "")
