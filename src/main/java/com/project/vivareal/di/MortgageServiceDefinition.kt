/*
 * Supplies a MortgageService to Koin from createMortgageService, with no dependencies taken from
 * the scope and no use of definition parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.propertyDetails.viewmodel.data.MortgageService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MortgageServiceDefinition : Function2<Scope, DefinitionParameters, MortgageService> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): MortgageService {
      return createMortgageService();
   }
}
