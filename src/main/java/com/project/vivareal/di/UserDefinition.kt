/*
 * Supplies the User to Koin by passing loadUser the SystemPreferences resolved from the scope;
 * definition parameters are ignored.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.pojos.User
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserDefinition : Function2<Scope, DefinitionParameters, User> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): User {
      // SystemPreferences must already be bound, as SystemPreferencesDefinition provides.
      return loadUser(scope.get<SystemPreferences>());
   }
}
