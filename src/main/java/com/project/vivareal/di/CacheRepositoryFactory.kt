/*
 * Koin definition for CacheRepository that resolves nothing from the scope and returns the result
 * of createCacheRepository on each call.
 */
package com.project.vivareal.di

import com.project.vivareal.core.data.CacheRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheRepositoryFactory : Function2<Scope, DefinitionParameters, CacheRepository> {
    override fun invoke(scope: Scope, defs: DefinitionParameters): CacheRepository {
        return createCacheRepository()
    }
}
