/*
 * States of the onboarding screen: idle, loaded filter rules, an error, a progress toggle, or
 * suggested listings paired with their counts.
 */
package com.project.vivareal.viewmodel.onboarding

import com.jalderex.core.domain.entity.filters.FilterRule
import com.project.vivareal.pojos.Property
import com.project.vivareal.pojos.PropertyCount

sealed class OnBoardingState {
    object Normal : OnBoardingState()
    class OnFilterRulesFetched(val filterRules: List<FilterRule>) : OnBoardingState()
    class OnError(val error: Throwable) : OnBoardingState()
    class OnProgress(val showProgress: Boolean) : OnBoardingState()
    class OnSuggestedListingsFetched(val listings: List<Property>, val propertyCount: PropertyCount) : OnBoardingState()
}
