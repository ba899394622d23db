/*
 * Koin definition function returning the MessageBadgeRepository from createMessageBadgeRepository;
 * neither the scope nor the parameters are used.
 */
package com.project.vivareal.di

import com.project.vivareal.core.data.MessageBadgeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MessageBadgeRepositoryDefinition: (Scope, DefinitionParameters) -> MessageBadgeRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageBadgeRepository = createMessageBadgeRepository()
}
