/*
 * Registers the data layer's Koin definitions: SharedPreferences, cloud and local repositories,
 * caching stores and interactors, all built through the provider methods of a DataModule. Each
 * registration is a lambda that Koin runs only when the type is requested, so nothing is built
 * while the module is being set up. Retrofit clients and stores are told apart by named
 * qualifiers, and the qualifier at each get must match its declaration exactly. Most definitions
 * are factories, so every request builds a new instance. The favorite, glossary and filter rule
 * stores are singles, so every repository built on them shares one cached instance.
 */
package com.jalderex.core.di

import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.data.repository.FacebookSocialRepositoryImpl
import com.jalderex.core.data.repository.GoogleSocialRepositoryImpl
import com.jalderex.core.domain.entity.favorite.response.FavoriteResponse
import com.jalderex.core.domain.entity.filters.response.FilterRuleResponse
import com.jalderex.core.domain.entity.glossary.Glossary
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.jalderex.core.domain.entity.suggestion.RecentSearchItem
import org.koin.core.module.Module
import org.koin.core.qualifier.named

@Suppress("DuplicatedCode")
class DataModuleDeclaration(private val dataModule: DataModule) : Function1<Module, Unit> {
    /**
     * Only adds definitions to the given module; calling it twice on the same module would declare
     * each definition a second time.
     */
    override fun invoke(module: Module) {
        module.factory {
            // An unqualified get() takes its type from the provider's parameter, so exactly one
            // unqualified definition of that type must be reachable when this resolves.
            dataModule.provideSharedPreferences(get())
        }
        module.factory {
            dataModule.provideAccountCloudRepository(
                get()
            )
        }
        module.factory {
            dataModule.provideUserInterestCloudRepository(
                get(
                    qualifier = named(name = "retrofit_user_interest")
                )
            )
        }
        // A single, unlike the factories around it: every user interest repository built at 41
        // receives this same local favorite store.
        module.single<LocalStoreRepository<FavoriteResponse>>(
            qualifier = named(name = "localStoreFavoriteResponse")
        ) {
            dataModule.provideUserInterestLocalRepository(
                get()
            )
        }
        module.factory {
            dataModule.provideUserInterestRepository(
                get(),
                get(
                    qualifier = named(name = "localStoreFavoriteResponse")
                ),
                get()
            )
        }
        module.factory {
            dataModule.provideGlueFavoriteCloudRepository(
                get(
                    qualifier = named(name = "retrofit_glue")
                )
            )
        }
        module.factory {
            dataModule.provideGlueFavoriteRepository(
                get(),
                get()
            )
        }
        module.factory {
            dataModule.provideAccountGoogleCloudRepository(
                get()
            )
        }
        module.factory {
            dataModule.provideAccountFacebookCloudRepository(
                get()
            )
        }
        module.factory {
            // Each of the five arguments is found by the parameter type at its position, so adding
            // or reordering parameters of provideAccountRepository only needs a matching
            // definition for each type.
            dataModule.provideAccountRepository(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        module.factory {
            dataModule.provideAccountLocalRepository(
                get(),
                get<FacebookSocialRepositoryImpl>()
            )
        }
        module.factory {
            dataModule.provideCommonRepository(
                get()
            )
        }
        module.factory {
            dataModule.provideCommonLocalRepository(
                get(),
                get()
            )
        }

        // Takes no dependencies from the container.
        module.factory { dataModule.provideFacebookGraphRepository() }
        module.factory {
            dataModule.provideAldoRepository(
                get(),
                get()
            )
        }
        module.factory {
            dataModule.provideAldoV1Repository(
                get()
            )
        }
        module.factory {
            dataModule.provideAldoCloudRepository(
                get(
                    qualifier = named(name = "retrofit_aldo")
                )
            )
        }
        module.factory {
            dataModule.provideAldoV1CloudRepository(
                get(
                    qualifier = named(name = "retrofit_aldo_v1")
                )
            )
        }

        // Registered through a reusable definition object rather than an inline lambda; the same
        // form is used at 129.
        module.factory(definition = FacebookSocialRepositoryDefinition)
        module.factory { dataModule.provideFavoriteCacheStore() }
        module.factory(definition = GoogleSocialRepositoryDefinition)
        module.factory<Store<List<LocationSuggestionItem>>>(
            qualifier = named(name = "storeLocationSuggestion")
        ) { dataModule.provideLocationSuggestionItemStore() }
        // Registers a second LocalStoreRepository<List<LocationSuggestionItem>> alongside the one
        // at 270; only the qualifier tells them apart, so each consumer must name it, as 181 does.
        module.factory<LocalStoreRepository<List<LocationSuggestionItem>>>(
            qualifier = named(name = "localStoreLocationSuggestionItem")
        ) {
            dataModule.providesLocationSuggestionLocalStoreRepository(
                get(
                    qualifier = named(name = "storeLocationSuggestion")
                )
            )
        }
        module.factory {
            // Shares the retrofit_glue client with the favorite, listing and location suggestion
            // cloud repositories.
            dataModule.provideRecommendationRepository(
                get(
                    qualifier = named(name = "retrofit_glue")
                ),
                get()
            )
        }
        module.factory {
            dataModule.provideListingCloudRepository(
                get(
                    qualifier = named(name = "retrofit_glue")
                )
            )
        }
        module.factory {
            dataModule.provideListingRepository(
                get(),
                get()
            )
        }
        module.factory {
            dataModule.provideGlossaryService(
                get(
                    qualifier = named(name = "retrofit_glossary")
                )
            )
        }
        module.factory {
            dataModule.provideLocationSuggestionCloudRepository(
                get(
                    qualifier = named(name = "retrofit_glue")
                )
            )
        }
        module.factory {
            dataModule.provideLocationSuggestionRepository(
                get(),
                get(),
                get(
                    qualifier = named(name = "localStoreLocationSuggestionItem")
                )
            )
        }
        module.factory {
            dataModule.provideGetLocationSuggestionsInteractor(
                get(),
                get()
            )
        }
        module.factory {
            dataModule.provideSaveSuggestedLocationInteractor(
                get()
            )
        }
        module.factory {
            dataModule.provideClearLocationSuggestionsInteractor(
                get()
            )
        }
        module.factory {
            dataModule.provideGetLocationSuggestionSavedHistoryInteractor(
                get()
            )
        }
        // Each resolution builds a new local repository, yet all of them wrap the single
        // glossaryStore below, so cached glossary data is shared.
        module.factory<LocalStoreRepository<Glossary>>(
            qualifier = named(name = "glossaryLocalRepository")
        ) {
            dataModule.provideGlossaryLocalRepository(
                get(
                    qualifier = named(name = "glossaryStore")
                )
            )
        }
        // Declared after its consumer at 210, which works because Koin resolves lazily.
        module.single<Store<Glossary>>(
            qualifier = named(name = "glossaryStore")
        ) { dataModule.provideGlossaryCacheStore() }
        module.factory {
            dataModule.provideGlossaryRepository(
                get(),
                get(
                    qualifier = named(name = "glossaryLocalRepository")
                )
            )
        }
        module.factory {
            dataModule.provideFilterRulesService(
                get(
                    qualifier = named(name = "retrofit_filter_rules")
                )
            )
        }
        module.factory {
            // The local repository comes from the qualified factory at 250, and it in turn wraps
            // the single filterRuleStore at 245. The third argument is whatever value is bound to
            // filter_rules_file_name.
            dataModule.provideFilterRulesRepository(
                get(),
                get(
                    qualifier = named(name = "filterRuleLocalRepository")
                ),
                get(
                    qualifier = named(name = "filter_rules_file_name")
                )
            )
        }
        module.single<Store<FilterRuleResponse>>(
            qualifier = named(name = "filterRuleStore")
        ) {
            dataModule.provideFilterRuleCacheStore()
        }
        module.factory<LocalStoreRepository<FilterRuleResponse>>(
            qualifier = named(name = "filterRuleLocalRepository")
        ) {
            dataModule.provideFilterRuleLocalRepository(
            get(
                qualifier = named(name = "filterRuleStore")
            )
        )
        }
        module.factory { dataModule.provideFilterParamsRepository() }
        // Three unqualified dependencies, each found by parameter type, including the filter
        // params repository from 259.
        module.factory {
            dataModule.provideGetFilterParamsFromUrlInteractor(
                get(),
                get(),
                get()
            )
        }
        // A factory, so a new Store is built each time the recent search local repository
        // resolves, unlike the shared glossary and filter rule stores.
        module.factory<Store<List<RecentSearchItem>>>(
            qualifier = named(name = "storeRecentSearch")
        ) { dataModule.providesStoreRecentSearch() }
        module.factory<LocalStoreRepository<List<LocationSuggestionItem>>>(
            qualifier = named(name = "localStoreRecentSearch")
        ) {
            // Uses the same provider as 136 but passes the storeRecentSearch store, which yields
            // the second qualified LocalStoreRepository of this type.
            dataModule.providesLocationSuggestionLocalStoreRepository(
                get(
                    qualifier = named(name = "storeRecentSearch")
                )
            )
        }
        module.factory {
            // Asks for localStoreRecentSearch explicitly. Both definitions of this type carry
            // qualifiers, so an unqualified request here would not resolve.
            dataModule.providesRecentSearchRepository(
                get(
                    qualifier = named(name = "localStoreRecentSearch")
                )
            )
        }
        module.factory {
            // The two recent search interactors at 287 and 292 each receive a new recent search
            // repository from the factory at 279.
            dataModule.providesSaveRecentSearchItemInteractor(
                get()
            )
        }
        module.factory {
            dataModule.providesGetRecentSearchInteractor(
                get()
            )
        }
    }
}
