/*
 * Koin definition for ChatInteractor that resolves one dependency from the scope, its type set by
 * createChatInteractor's parameter, and ignores the definition parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.chat.domain.ChatInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChatInteractorDefinition: (Scope, DefinitionParameters) -> ChatInteractor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatInteractor {
        return createChatInteractor(scope.get())
    }
}
