/*
 * Assembles the data layer for dependency injection. The providers build Retrofit service proxies,
 * wrap local `Store`s in `LocalStoreRepository`, combine those with the `Client` into repository
 * implementations, and hand repositories to interactors. No provider here calls another; every
 * dependency arrives as a parameter. Whoever resolves `DataModule` must therefore build the chain
 * bottom-up, for example `Store` → `LocalStoreRepository` → repository → interactor. The class
 * holds no fields, so whether an instance is shared or rebuilt on each request is decided entirely
 * by the caller.
 */
package com.jalderex.core.di

import android.content.Context
import android.content.SharedPreferences

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.LocationSuggestionCloudRepository
import com.jalderex.core.data.datasource.cloud.account.AccountCloudRepository
import com.jalderex.core.data.datasource.cloud.account.AccountFacebookCloudRepository
import com.jalderex.core.data.datasource.cloud.account.AccountGoogleCloudRepository
import com.jalderex.core.data.datasource.cloud.events.AldoCloudRepository
import com.jalderex.core.data.datasource.cloud.events.AldoV1CloudRepository
import com.jalderex.core.data.datasource.cloud.favorite.GlueFavoriteCloudRepository
import com.jalderex.core.data.datasource.cloud.favorite.UserInterestCloudRepository
import com.jalderex.core.data.datasource.cloud.filter.FilterRulesService
import com.jalderex.core.data.datasource.cloud.glossary.GlossaryService
import com.jalderex.core.data.datasource.cloud.listing.ListingCloudRepository
import com.jalderex.core.data.datasource.cloud.listing.RecommendationsCloudRepository
import com.jalderex.core.data.datasource.local.CommonLocalRepository
import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.data.datasource.local.account.AccountLocalRepository
import com.jalderex.core.data.datasource.local.favorite.FavoriteStore
import com.jalderex.core.data.datasource.local.filter.FilterParamStore
import com.jalderex.core.data.datasource.local.filter.FilterRuleStore
import com.jalderex.core.data.datasource.local.filter.LocationSuggestionItemStore
import com.jalderex.core.data.datasource.local.filter.RecentSearchItemStore
import com.jalderex.core.data.datasource.local.glossary.GlossaryStore
import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.data.repository.AccountRepositoryImpl
import com.jalderex.core.data.repository.AldoRepositoryImpl
import com.jalderex.core.data.repository.AldoV1RepositoryImpl
import com.jalderex.core.data.repository.CommonRepositoryImpl
import com.jalderex.core.data.repository.FacebookGraphRepository
import com.jalderex.core.data.repository.FacebookGraphRepositoryImpl
import com.jalderex.core.data.repository.FacebookSocialRepositoryImpl
import com.jalderex.core.data.repository.ListingRepositoryImpl
import com.jalderex.core.data.repository.LocationSuggestionRepositoryImpl
import com.jalderex.core.data.repository.RecentSearchRepositoryImpl
import com.jalderex.core.data.repository.RecommendationRepositoryImpl
import com.jalderex.core.data.repository.favorite.GlueFavoriteRepositoryImpl
import com.jalderex.core.data.repository.favorite.UserInterestRepositoryImpl
import com.jalderex.core.data.repository.filter.FilterParamsRepositoryImpl
import com.jalderex.core.data.repository.filter.FilterRulesRepositoryImpl
import com.jalderex.core.data.repository.glossary.GlossaryRepositoryImpl
import com.jalderex.core.domain.entity.favorite.response.FavoriteResponse
import com.jalderex.core.domain.entity.filters.response.FilterRuleResponse
import com.jalderex.core.domain.entity.glossary.Glossary
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.jalderex.core.domain.entity.suggestion.RecentSearchItem
import com.jalderex.core.domain.interactor.filters.GetFilterParamsFromUrlInteractor
import com.jalderex.core.domain.interactor.filters.GetRecentSearchInteractor
import com.jalderex.core.domain.interactor.filters.SaveRecentSearchItemInteractor
import com.jalderex.core.domain.interactor.suggestions.ClearLocationSuggestionsInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionsInteractor
import com.jalderex.core.domain.interactor.suggestions.SaveSuggestedLocationInteractor
import com.jalderex.core.domain.repository.AccountRepository
import com.jalderex.core.domain.repository.AldoRepository
import com.jalderex.core.domain.repository.AldoV1Repository
import com.jalderex.core.domain.repository.CommonRepository
import com.jalderex.core.domain.repository.ListingRepository
import com.jalderex.core.domain.repository.LocationSuggestionRepository
import com.jalderex.core.domain.repository.RecommendationRepository
import com.jalderex.core.domain.repository.favorite.GlueFavoriteRepository
import com.jalderex.core.domain.repository.favorite.UserInterestRepository
import com.jalderex.core.domain.repository.filter.FilterParamsRepository
import com.jalderex.core.domain.repository.filter.FilterRulesRepository
import com.jalderex.core.domain.repository.filter.RecentSearchRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository

import retrofit2.Retrofit

/**
 * Stateless implementation of `DataModule`: it has no constructor parameters and no properties, so
 * one instance can be reused for any number of resolutions.
 */
class DataModuleImpl : DataModule {

    /**
     * Writes recent searches through the same `RecentSearchRepository` abstraction that the reader
     * interactor below uses, so both see whatever storage that repository is backed by.
     */
    override fun providesSaveRecentSearchItemInteractor(
        recentSearchRepository: RecentSearchRepository,
    ): SaveRecentSearchItemInteractor = SaveRecentSearchItemInteractor(recentSearchRepository)

    override fun providesGetRecentSearchInteractor(
        recentSearchRepository: RecentSearchRepository,
    ): GetRecentSearchInteractor = GetRecentSearchInteractor(recentSearchRepository)

    /**
     * Declared to return the concrete `RecentSearchRepositoryImpl` rather than
     * `RecentSearchRepository`. Its local store is expected from
     * `providesLocalRecentSearchRepository`, which wraps the `Store` from
     * `providesStoreRecentSearch`.
     */
    override fun providesRecentSearchRepository(
        localStore: LocalStoreRepository<List<RecentSearchItem>>,
    ): RecentSearchRepositoryImpl = RecentSearchRepositoryImpl(localStore)

    override fun providesStoreRecentSearch(): Store<List<RecentSearchItem>> =
        RecentSearchItemStore()

    override fun provideGetLocationSuggestionSavedHistoryInteractor(
        locationSuggestionRepository: LocationSuggestionRepository,
    ): GetLocationSuggestionSavedHistoryInteractor =
        GetLocationSuggestionSavedHistoryInteractor(locationSuggestionRepository)

    override fun provideSaveSuggestedLocationInteractor(
        locationSuggestionRepository: LocationSuggestionRepository,
    ): SaveSuggestedLocationInteractor =
        SaveSuggestedLocationInteractor(locationSuggestionRepository)

    /**
     * First link of the location-suggestion chain. This store is wrapped by the next provider, and
     * the wrapper is consumed by `provideLocationSuggestionRepository`.
     */
    override fun provideLocationSuggestionItemStore(): Store<List<LocationSuggestionItem>> =
        LocationSuggestionItemStore()

    override fun providesLocationSuggestionLocalStoreRepository(
        store: Store<List<LocationSuggestionItem>>,
    ): LocalStoreRepository<List<LocationSuggestionItem>> =
        LocalStoreRepository(store)

    override fun provideClearLocationSuggestionsInteractor(
        locationSuggestionRepository: LocationSuggestionRepository,
    ): ClearLocationSuggestionsInteractor =
        ClearLocationSuggestionsInteractor(locationSuggestionRepository)

    /**
     * Despite the user-interest name, this wraps the `FavoriteResponse` store from
     * `provideFavoriteCacheStore`. Its output feeds `provideUserInterestRepository`.
     */
    override fun provideUserInterestLocalRepository(
        store: Store<FavoriteResponse>,
    ): LocalStoreRepository<FavoriteResponse> = LocalStoreRepository(store)

    override fun provideFavoriteCacheStore(): Store<FavoriteResponse> = FavoriteStore()

    /**
     * The interactor needs both suggestion data and the glossary, so resolving it pulls in the
     * whole glossary chain (service, store, local repository) as well.
     */
    override fun provideGetLocationSuggestionsInteractor(
        repository: LocationSuggestionRepository,
        glossaryRepository: GlossaryRepository,
    ): GetLocationSuggestionsInteractor =
        GetLocationSuggestionsInteractor(repository, glossaryRepository)

    /**
     * The parameter named `filterParamStore` is actually a `FilterParamsRepository`, not a store.
     * It is passed positionally as the interactor's second argument.
     */
    override fun provideGetFilterParamsFromUrlInteractor(
        listingRepository: ListingRepository,
        filterParamStore: FilterParamsRepository,
        filterRulesRepository: FilterRulesRepository,
    ): GetFilterParamsFromUrlInteractor = GetFilterParamsFromUrlInteractor(
        listingRepository,
        filterParamStore,
        filterRulesRepository,
    )

    /**
     * Unlike the other store chains, this one is built inline with no parameters. Every call
     * creates a fresh `FilterParamStore` and wrapper, so two calls share no filter-param state
     * unless the caller caches the result.
     */
    override fun provideFilterParamsRepository(): FilterParamsRepository =
        FilterParamsRepositoryImpl(LocalStoreRepository(FilterParamStore()))

    /**
     * Opens the private preferences file named "ALFRED". Android hands back the same instance for
     * the same name within a process, so the account and common local repositories built from it
     * read and write one shared file.
     */
    override fun provideSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("ALFRED", Context.MODE_PRIVATE)
    }

    /**
     * `retrofit.create` builds a dynamic proxy for the annotated interface. Every cloud provider
     * in this class therefore inherits the base URL, converters and HTTP client configured on the
     * `Retrofit` passed in.
     */
    override fun provideAccountCloudRepository(retrofit: Retrofit): AccountCloudRepository =
        retrofit.create(AccountCloudRepository::class.java)

    /**
     * Takes the concrete `FacebookSocialRepositoryImpl` rather than an interface, so injection
     * must supply exactly that type.
     */
    override fun provideAccountLocalRepository(
        sharedPreferences: SharedPreferences,
        socialRepository: FacebookSocialRepositoryImpl,
    ): AccountLocalRepository = AccountLocalRepository(sharedPreferences, socialRepository)

    /**
     * Aggregates three remote sources (the main account API plus the Google and Facebook ones from
     * the providers further down), the preferences-backed local repository and the `Client`. The
     * argument order must match `AccountRepositoryImpl`'s constructor.
     */
    override fun provideAccountRepository(
        cloudRepository: AccountCloudRepository,
        localRepository: AccountLocalRepository,
        googleCloudRepository: AccountGoogleCloudRepository,
        facebookCloudRepository: AccountFacebookCloudRepository,
        client: Client,
    ): AccountRepository = AccountRepositoryImpl(
        cloudRepository,
        localRepository,
        googleCloudRepository,
        facebookCloudRepository,
        client,
    )

    override fun provideGlueFavoriteCloudRepository(retrofit: Retrofit): GlueFavoriteCloudRepository =
        retrofit.create(GlueFavoriteCloudRepository::class.java)

    /**
     * Unlike the user-interest repository, this one gets only the cloud service and the `Client`,
     * with no local store.
     */
    override fun provideGlueFavoriteRepository(
        cloud: GlueFavoriteCloudRepository,
        client: Client,
    ): GlueFavoriteRepository = GlueFavoriteRepositoryImpl(cloud, client)

    override fun provideUserInterestCloudRepository(retrofit: Retrofit): UserInterestCloudRepository =
        retrofit.create(UserInterestCloudRepository::class.java)

    /**
     * Combines the remote service with the `FavoriteResponse` local store from
     * `provideUserInterestLocalRepository`.
     */
    override fun provideUserInterestRepository(
        cloudRepository: UserInterestCloudRepository,
        localRepository: LocalStoreRepository<FavoriteResponse>,
        client: Client,
    ): UserInterestRepository = UserInterestRepositoryImpl(cloudRepository, localRepository, client)

    override fun provideLocationSuggestionCloudRepository(retrofit: Retrofit): LocationSuggestionCloudRepository =
        retrofit.create(LocationSuggestionCloudRepository::class.java)

    /**
     * The constructor order (`dataSource`, `localStore`, `client`) differs from this method's
     * parameter order, so edits to either signature must keep that mapping.
     */
    override fun provideLocationSuggestionRepository(
        dataSource: LocationSuggestionCloudRepository,
        client: Client,
        localStore: LocalStoreRepository<List<LocationSuggestionItem>>,
    ): LocationSuggestionRepository = LocationSuggestionRepositoryImpl(dataSource, localStore, client)

    /**
     * Consumed by `provideFilterRulesRepository` together with the filter-rule local store.
     */
    override fun provideFilterRulesService(retrofit: Retrofit): FilterRulesService =
        retrofit.create(FilterRulesService::class.java)

    override fun provideAldoCloudRepository(retrofit: Retrofit): AldoCloudRepository =
        retrofit.create(AldoCloudRepository::class.java)

    /**
     * The `Aldo` repository receives the `Client`, but its V1 counterpart below is built from the
     * cloud service alone.
     */
    override fun provideAldoRepository(
        cloudRepository: AldoCloudRepository,
        client: Client,
    ): AldoRepository = AldoRepositoryImpl(cloudRepository, client)

    override fun provideAldoV1CloudRepository(retrofit: Retrofit): AldoV1CloudRepository =
        retrofit.create(AldoV1CloudRepository::class.java)

    override fun provideAldoV1Repository(
        cloudRepository: AldoV1CloudRepository,
    ): AldoV1Repository = AldoV1RepositoryImpl(cloudRepository)

    /**
     * Not marked `override`, so this method is not part of `DataModule`. Anything that resolves
     * providers only through that interface cannot see it.
     */
    fun providesLocalRecentSearchRepository(
        store: Store<List<RecentSearchItem>>,
    ): LocalStoreRepository<List<RecentSearchItem>> = LocalStoreRepository(store)

    /**
     * Receives the same "ALFRED" preferences as the account local repository, plus a `Context`.
     */
    override fun provideCommonLocalRepository(
        sharedPreferences: SharedPreferences,
        context: Context,
    ): CommonLocalRepository = CommonLocalRepository(sharedPreferences, context)

    override fun provideCommonRepository(
        commonLocalRepository: CommonLocalRepository,
    ): CommonRepository = CommonRepositoryImpl(commonLocalRepository)

    /**
     * Built with no dependencies, so nothing here ties it to `Retrofit` or the `Client`.
     */
    override fun provideFacebookGraphRepository(): FacebookGraphRepository = FacebookGraphRepositoryImpl()

    override fun provideGlossaryService(retrofit: Retrofit): GlossaryService =
        retrofit.create(GlossaryService::class.java)

    /**
     * `fileName` is forwarded unchanged. Its value is entirely the caller's choice, since this
     * module supplies no `String` provider.
     */
    override fun provideFilterRulesRepository(
        service: FilterRulesService,
        localStore: LocalStoreRepository<FilterRuleResponse>,
        fileName: String,
    ): FilterRulesRepository = FilterRulesRepositoryImpl(service, localStore, fileName)

    /**
     * Wraps the store from `provideFilterRuleCacheStore`, and the result is the `localStore`
     * argument above.
     */
    override fun provideFilterRuleLocalRepository(
        store: Store<FilterRuleResponse>,
    ): LocalStoreRepository<FilterRuleResponse> = LocalStoreRepository(store)

    override fun provideFilterRuleCacheStore(): Store<FilterRuleResponse> = FilterRuleStore()

    override fun provideGlossaryCacheStore(): Store<Glossary> = GlossaryStore()

    /**
     * Middle link of the glossary chain: the `GlossaryStore` goes in, and the wrapper is passed to
     * `provideGlossaryRepository` along with `GlossaryService`.
     */
    override fun provideGlossaryLocalRepository(store: Store<Glossary>): LocalStoreRepository<Glossary> =
        LocalStoreRepository(store)

    override fun provideGlossaryRepository(
        service: GlossaryService,
        localStore: LocalStoreRepository<Glossary>,
    ): GlossaryRepository = GlossaryRepositoryImpl(service, localStore)

    override fun provideListingCloudRepository(retrofit: Retrofit): ListingCloudRepository =
        retrofit.create(ListingCloudRepository::class.java)

    /**
     * Pairs the listing service with the `Client`. The resulting repository is also an input to
     * `provideGetFilterParamsFromUrlInteractor`.
     */
    override fun provideListingRepository(
        cloud: ListingCloudRepository,
        client: Client,
    ): ListingRepository = ListingRepositoryImpl(cloud, client)

    /**
     * Feeds the `googleCloudRepository` argument of `provideAccountRepository`, and the provider
     * below feeds `facebookCloudRepository`.
     */
    override fun provideAccountGoogleCloudRepository(retrofit: Retrofit): AccountGoogleCloudRepository =
        retrofit.create(AccountGoogleCloudRepository::class.java)

    override fun provideAccountFacebookCloudRepository(retrofit: Retrofit): AccountFacebookCloudRepository =
        retrofit.create(AccountFacebookCloudRepository::class.java)

    /**
     * The recommendations service proxy is created inline from `Retrofit` instead of through its
     * own provider. That service is therefore available only inside this repository, and a new
     * proxy is made on each call.
     */
    override fun provideRecommendationRepository(
        retrofit: Retrofit,
        client: Client,
    ): RecommendationRepository =
        RecommendationRepositoryImpl(retrofit.create(RecommendationsCloudRepository::class.java), client)

}
