/*
 * Koin definition that builds an AdvertiseViewModel: each call resolves the default
 * IAnalyticsManager and User bindings from the given scope and passes them, in that order, to the
 * constructor.
 */
package com.project.vivareal.di

import com.project.vivareal.advertise.AdvertiseViewModel
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.pojos.User
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdvertiseViewModelFactory : Function2<Scope, DefinitionParameters, AdvertiseViewModel> {
    override fun invoke(scope: Scope, defs: DefinitionParameters): AdvertiseViewModel {
        val analyticsManager = scope.get<IAnalyticsManager>(null, null)
        val user = scope.get<User>(null, null)

        return AdvertiseViewModel(analyticsManager, user)
    }
}
