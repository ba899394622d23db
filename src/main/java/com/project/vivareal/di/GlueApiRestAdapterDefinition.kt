/*
 * Builds a RestAdapter for Koin with createGlueApiRestAdapter, on an OkHttp client built around
 * the scope's HttpLoggingInterceptor.
 */
package com.project.vivareal.di

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit.RestAdapter

object GlueApiRestAdapterDefinition : Function2<Scope, DefinitionParameters, RestAdapter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): RestAdapter {
      // An HttpLoggingInterceptor must be bound, such as the one HttpLoggingInterceptorDefinition
      // supplies, or get throws.
      return createGlueApiRestAdapter(createOkHttpClient(scope.get<HttpLoggingInterceptor>()));
   }
}
