/*
 * Koin definition that constructs a new JSONParser with its no-argument constructor each time
 * invoke is called, ignoring scope and parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.parser.JSONParser
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JsonParserDefinition: (Scope, DefinitionParameters) -> JSONParser {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JSONParser {
        return JSONParser()
    }
}
