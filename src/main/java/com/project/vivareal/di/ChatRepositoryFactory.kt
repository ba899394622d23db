/*
 * Koin definition for ChatRepository: it resolves the default ChatDataSource from the scope and
 * passes it to createChatRepository, whose result is returned; a missing binding makes Koin throw.
 */
package com.project.vivareal.di

import com.project.vivareal.chat.data.ChatDataSource
import com.project.vivareal.chat.domain.repository.ChatRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatRepositoryFactory : Function2<Scope, DefinitionParameters, ChatRepository> {
    override fun invoke(scope: Scope, defs: DefinitionParameters): ChatRepository {
        return createChatRepository(scope.get<ChatDataSource>(null, null))
    }
}
