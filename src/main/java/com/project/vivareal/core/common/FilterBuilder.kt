package com.project.vivareal.core.common

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** What every listing search of the app asks for beside its filter. */
object FilterBuilder {

    /** The parts of the search answer the app reads. */
    const val INCLUDE_FIELDS = "search(result(listings(listing,account,medias,link)),totalCount),page,developments,superPremium,nearby,expansion"

    /** How many super premium listings a result page mixes in. */
    const val DEFAULT_SUPERPREMIUM_SIZE = 3

    /** The square around [center] whose sides are [radiusMeters] from it. */
    @JvmStatic
    fun toBounds(center: LatLng, radiusMeters: Int): LatLngBounds = Util.circleToBounds(center, radiusMeters.toDouble())
}
