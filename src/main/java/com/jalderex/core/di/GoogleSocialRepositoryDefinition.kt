/*
 * Builds a new GoogleSocialRepositoryImpl on each invocation, without reading the scope or the
 * definition parameters.
 */
package com.jalderex.core.di

import com.jalderex.core.data.repository.GoogleSocialRepositoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GoogleSocialRepositoryDefinition : Function2<Scope, DefinitionParameters, GoogleSocialRepositoryImpl>
{
	override fun invoke(scope : Scope,definition : DefinitionParameters) : GoogleSocialRepositoryImpl
	=
	GoogleSocialRepositoryImpl()
}
