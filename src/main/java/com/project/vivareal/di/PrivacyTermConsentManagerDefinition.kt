/*
 * Assembles the PrivacyTermConsentManager for Koin from three dependencies resolved in the calling
 * scope: the SendLGPDConsentInteractor, the UserController and SystemPreferences; definition
 * parameters are ignored.
 */
package com.project.vivareal.di

import com.jalderex.core.domain.interactor.account.SendLGPDConsentInteractor
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.core.managers.PrivacyTermConsentManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PrivacyTermConsentManagerDefinition : Function2<Scope, DefinitionParameters, PrivacyTermConsentManager> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): PrivacyTermConsentManager {
      // All three must already be registered in Koin before this runs, since get throws on the
      // first one it cannot resolve.
      return createPrivacyTermConsentManager(
         scope.get<SendLGPDConsentInteractor>(),
         scope.get<UserController>(),
         scope.get<SystemPreferences>()
      );
   }
}
