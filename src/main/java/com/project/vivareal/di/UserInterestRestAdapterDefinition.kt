/*
 * Builds a RestAdapter for Koin with createUserInterestRestAdapter on an OkHttp client made around
 * the scope's HttpLoggingInterceptor, the same way GlueApiRestAdapterDefinition does.
 */
package com.project.vivareal.di

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit.RestAdapter

object UserInterestRestAdapterDefinition : Function2<Scope, DefinitionParameters, RestAdapter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): RestAdapter {
      // get throws if no HttpLoggingInterceptor is bound.
      return createUserInterestRestAdapter(
         createOkHttpClient(
            scope.get<HttpLoggingInterceptor>()
         )
      );
   }
}
