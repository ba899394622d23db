/*
 * Koin definition function returning the SearchLocationLocalStore created by
 * createSearchLocationLocalStore, drawing nothing from the scope and ignoring the definition
 * parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.database.localStore.impl.SearchLocationLocalStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchLocationLocalStoreDefinition: (Scope, DefinitionParameters) -> SearchLocationLocalStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchLocationLocalStore {
        return createSearchLocationLocalStore()
    }
}
