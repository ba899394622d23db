/*
 * Supplies the HttpLoggingInterceptor that GlueApiRestAdapterDefinition and
 * UserInterestRestAdapterDefinition resolve from the scope when they build their OkHttp clients.
 */
package com.project.vivareal.di

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HttpLoggingInterceptorDefinition : Function2<Scope, DefinitionParameters, HttpLoggingInterceptor> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): HttpLoggingInterceptor {
      return createHttpLoggingInterceptor();
   }
}
