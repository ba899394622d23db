/*
 * Koin definition function that builds the ChatDataSource through createChatDataSource, using
 * neither the scope nor the definition parameters passed in.
 */
package com.project.vivareal.di

import com.project.vivareal.chat.data.ChatDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChatDataSourceDefinition: (Scope, DefinitionParameters) -> ChatDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatDataSource {
        return createChatDataSource()
    }
}
