/*
 * Koin definition that builds a FavoritesViewModel from the Application instance resolved from the
 * scope, creating a new view model on every invocation.
 */
package com.project.vivareal.di

import android.app.Application
import com.project.vivareal.viewmodel.FavoritesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FavoritesViewModelFactory : Function2<Scope, DefinitionParameters, FavoritesViewModel> {
    override fun invoke(scope: Scope, defs: DefinitionParameters): FavoritesViewModel {
        return FavoritesViewModel(scope.get<Application>(null, null))
    }
}
