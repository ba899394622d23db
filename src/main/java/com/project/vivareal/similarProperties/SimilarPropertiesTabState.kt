package com.project.vivareal.similarProperties

import com.project.vivareal.pojos.Property

sealed class SimilarPropertiesTabState {

    object NeedLocationPermission : SimilarPropertiesTabState()

    /** The location may be read: the fragment fetches it and starts the search. */
    object RequestProperties : SimilarPropertiesTabState()

    class LoadState(val isLoading: Boolean) : SimilarPropertiesTabState()

    /** The property to show, with how many the search found in all. */
    class NextProperty(val property: Property, val total: Int) : SimilarPropertiesTabState()

    object NoPropertiesFound : SimilarPropertiesTabState()

    class PropertiesFetchError(val error: Throwable) : SimilarPropertiesTabState()
}
