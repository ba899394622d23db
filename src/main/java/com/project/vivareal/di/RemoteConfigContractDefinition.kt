/*
 * Supplies the RemoteConfigContract to Koin via createRemoteConfigContract, independent of the
 * scope and of any definition parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.RemoteConfigContract
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoteConfigContractDefinition : Function2<Scope, DefinitionParameters, RemoteConfigContract> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): RemoteConfigContract {
      return createRemoteConfigContract();
   }
}
