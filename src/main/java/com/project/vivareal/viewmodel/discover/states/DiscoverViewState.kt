package com.project.vivareal.viewmodel.discover.states

import com.project.vivareal.pojos.User
import com.project.vivareal.recommendations.domain.entity.DiscoverRecommendation

/** What the discover tab shows: the recommenders' rows, a failed fetch, or the user section. */
sealed class DiscoverViewState {

    class OnRecommendationsFounded(val recommendations: List<DiscoverRecommendation>) : DiscoverViewState()

    class OnRecommendationsFetchError(val error: Throwable) : DiscoverViewState()

    class OnUserDataRefreshed(val user: User) : DiscoverViewState()
}
