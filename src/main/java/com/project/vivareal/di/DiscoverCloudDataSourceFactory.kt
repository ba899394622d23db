/*
 * Koin definition creating a DiscoverCloudDataSource through createDiscoverCloudDataSource from a
 * resolved Retrofit RestAdapter.
 */
package com.project.vivareal.di

import com.project.vivareal.recommendations.data.datasource.DiscoverCloudDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit.RestAdapter

internal object DiscoverCloudDataSourceFactory : Function2<Scope, DefinitionParameters, DiscoverCloudDataSource> {
    override fun invoke(scope: Scope, defs: DefinitionParameters): DiscoverCloudDataSource {
        // Looks up the RestAdapter registered under the GLUE_API_REST_ADAPTER name rather than any
        // unnamed binding.
        return createDiscoverCloudDataSource(scope.get<RestAdapter>(named("GLUE_API_REST_ADAPTER"), null))
    }
}
