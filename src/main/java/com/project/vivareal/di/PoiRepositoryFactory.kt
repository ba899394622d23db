/*
 * Koin definition for PoiRepository that takes nothing from the scope and returns what
 * createPoiRepository produces on each call.
 */
package com.project.vivareal.di

import com.project.vivareal.core.data.PoiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PoiRepositoryFactory : Function2<Scope, DefinitionParameters, PoiRepository> {
    override fun invoke(scope: Scope, defs: DefinitionParameters): PoiRepository {
        return createPoiRepository()
    }
}
