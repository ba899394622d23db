/*
 * States the map view can show: idle, fetched properties with their total count, or an error.
 */
package com.project.vivareal.viewmodel.listings

import com.project.vivareal.pojos.Property

sealed class MainMapState {
    object Normal : MainMapState()
    data class OnPropertiesFetched(val properties: List<Property>, val totalCount: Int) : MainMapState()
    data class OnError(val error: Throwable) : MainMapState()
}
