/*
 * Supplies the RecentSearchLocationRepository to Koin by calling
 * createRecentSearchLocationRepository; nothing is resolved from the scope and any definition
 * parameters passed in are ignored.
 */
package com.project.vivareal.di

import com.project.vivareal.core.data.RecentSearchLocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecentSearchLocationRepositoryDefinition : Function2<Scope, DefinitionParameters, RecentSearchLocationRepository> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): RecentSearchLocationRepository {
      return createRecentSearchLocationRepository();
   }
}
