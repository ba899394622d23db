/*
 * Koin definition for LeadFormViewModel: it resolves the default PrivacyTermConsentManager and
 * LeadValidator bindings from the scope and passes them in that order to the constructor.
 */
package com.project.vivareal.di

import com.project.vivareal.core.managers.LeadValidator
import com.project.vivareal.core.managers.PrivacyTermConsentManager
import com.project.vivareal.propertyDetails.viewmodel.LeadFormViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LeadFormViewModelFactory : Function2<Scope, DefinitionParameters, LeadFormViewModel> {
    override fun invoke(scope: Scope, defs: DefinitionParameters): LeadFormViewModel {
        // Both lookups run before construction, so a missing binding surfaces as a Koin exception
        // before any view model exists.
        val privacyTermConsentManager = scope.get<PrivacyTermConsentManager>(null, null)
        val leadValidator = scope.get<LeadValidator>(null, null)

        return LeadFormViewModel(privacyTermConsentManager, leadValidator)
    }
}
