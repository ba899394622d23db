/*
 * Builds the CuidVendingMachine for Koin from a Context resolved in the scope; definition
 * parameters are ignored.
 */
package com.project.vivareal.di

import android.content.Context
import com.project.vivareal.core.common.CuidVendingMachine
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CuidVendingMachineDefinition : Function2<Scope, DefinitionParameters, CuidVendingMachine> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): CuidVendingMachine {
      // Resolution throws if the scope has no Context binding.
      return createCuidVendingMachine(scope.get<Context>());
   }
}
