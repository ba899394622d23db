/*
 * Declares the providers that build the data layer: cloud repositories made from Retrofit, local
 * repositories that wrap typed Store caches or SharedPreferences, domain repositories that combine
 * those with Client, and interactors built on the repositories. Every member except getModule is
 * abstract, so an implementation must supply all of them. getModule passes the implementation to
 * DataModuleDeclaration, and Koin's module builder runs that declaration on a new Module.
 * Providers get their dependencies as parameters, so each parameter type needs its own definition
 * in the container by the time that provider is resolved.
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
import com.jalderex.core.data.datasource.local.CommonLocalRepository
import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.data.datasource.local.account.AccountLocalRepository
import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.data.repository.FacebookGraphRepository
import com.jalderex.core.data.repository.FacebookSocialRepositoryImpl
import com.jalderex.core.data.repository.GoogleSocialRepositoryImpl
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

import org.koin.core.module.Module
import org.koin.dsl.module

import retrofit2.Retrofit

interface DataModule {

    /**
     * Like the other cloud providers, this builds its result from the shared Retrofit instance;
     * the result feeds provideAccountRepository.
     */
    fun provideAccountCloudRepository(
        retrofit: Retrofit
    ): AccountCloudRepository

    fun provideUserInterestCloudRepository(
        retrofit: Retrofit
    ): UserInterestCloudRepository

    fun provideAccountGoogleCloudRepository(
        retrofit: Retrofit
    ): AccountGoogleCloudRepository

    fun provideAccountFacebookCloudRepository(
        retrofit: Retrofit
    ): AccountFacebookCloudRepository

    fun provideGlueFavoriteCloudRepository(
        retrofit: Retrofit
    ): GlueFavoriteCloudRepository

    /**
     * The Facebook social repository is passed in rather than built here. In getModule it comes
     * from the FacebookSocialRepositoryImpl factory definition, so every resolution receives a
     * new instance.
     */
    fun provideAccountLocalRepository(
        sharedPreferences: SharedPreferences,
        socialRepository: FacebookSocialRepositoryImpl
    ): AccountLocalRepository

    /**
     * Combines the account cloud repository, the local repository backed by SharedPreferences, and
     * the two social-login cloud repositories with Client.
     */
    fun provideAccountRepository(
        cloudRepository: AccountCloudRepository,
        localRepository: AccountLocalRepository,
        googleCloudRepository: AccountGoogleCloudRepository,
        facebookCloudRepository: AccountFacebookCloudRepository,
        client: Client
    ): AccountRepository

    fun provideGlossaryService(
        retrofit: Retrofit
    ): GlossaryService

    /**
     * Takes no parameters; the store it returns is wrapped by provideGlossaryLocalRepository, and
     * provideGlossaryRepository pairs that with GlossaryService.
     */
    fun provideGlossaryCacheStore(): Store<Glossary>

    /**
     * Feeds provideLocationSuggestionRepository as its dataSource.
     */
    fun provideLocationSuggestionCloudRepository(retrofit: Retrofit): LocationSuggestionCloudRepository

    fun provideGlossaryLocalRepository(store: Store<Glossary>): LocalStoreRepository<Glossary>

    fun provideFilterRulesService(retrofit: Retrofit): FilterRulesService

    fun provideFilterRuleCacheStore(): Store<FilterRuleResponse>

    fun provideGlossaryRepository(
        service: GlossaryService,
        localStore: LocalStoreRepository<Glossary>
    ): GlossaryRepository

    /**
     * The local store is a list of suggestion items, supplied by
     * providesLocationSuggestionLocalStoreRepository over the store from
     * provideLocationSuggestionItemStore.
     */
    fun provideLocationSuggestionRepository(
        dataSource: LocationSuggestionCloudRepository,
        client: Client,
        localStore: LocalStoreRepository<List<LocationSuggestionItem>>
    ): LocationSuggestionRepository

    /**
     * Wraps the rule cache from provideFilterRuleCacheStore so provideFilterRulesRepository can
     * read and write cached rules.
     */
    fun provideFilterRuleLocalRepository(store: Store<FilterRuleResponse>): LocalStoreRepository<FilterRuleResponse>

    /**
     * Unlike the other repositories, this one also takes a fileName String, and no provider in
     * this interface returns a String.
     */
    fun provideFilterRulesRepository(
        service: FilterRulesService,
        localStore: LocalStoreRepository<FilterRuleResponse>,
        fileName: String
    ): FilterRulesRepository

    /**
     * Takes no dependencies; provideGetFilterParamsFromUrlInteractor uses the result as
     * filterParamStore.
     */
    fun provideFilterParamsRepository(): FilterParamsRepository

    /**
     * Each of the four location-suggestion interactors is built on the same
     * LocationSuggestionRepository type.
     */
    fun provideClearLocationSuggestionsInteractor(
        locationSuggestionRepository: LocationSuggestionRepository
    ): ClearLocationSuggestionsInteractor

    /**
     * The only suggestion interactor that also consults GlossaryRepository.
     */
    fun provideGetLocationSuggestionsInteractor(
        repository: LocationSuggestionRepository,
        glossaryRepository: GlossaryRepository
    ): GetLocationSuggestionsInteractor

    fun provideSaveSuggestedLocationInteractor(
        locationSuggestionRepository: LocationSuggestionRepository
    ): SaveSuggestedLocationInteractor

    fun provideGetLocationSuggestionSavedHistoryInteractor(
        locationSuggestionRepository: LocationSuggestionRepository
    ): GetLocationSuggestionSavedHistoryInteractor

    /**
     * The Aldo and AldoV1 cloud repositories each come from the same Retrofit type, and each feeds
     * its own domain repository.
     */
    fun provideAldoCloudRepository(
        retrofit: Retrofit
    ): AldoCloudRepository

    fun provideAldoV1CloudRepository(
        retrofit: Retrofit
    ): AldoV1CloudRepository

    /**
     * Wraps the FavoriteResponse cache from provideFavoriteCacheStore;
     * provideUserInterestRepository takes the result as its local repository.
     */
    fun provideUserInterestLocalRepository(
        store: Store<FavoriteResponse>
    ): LocalStoreRepository<FavoriteResponse>

    fun provideFavoriteCacheStore(): Store<FavoriteResponse>

    fun provideListingCloudRepository(retrofit: Retrofit): ListingCloudRepository

    /**
     * Derived from Context; the result is passed to provideAccountLocalRepository and
     * provideCommonLocalRepository.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences

    /**
     * Takes Client, while provideAldoV1Repository takes only its cloud repository.
     */
    fun provideAldoRepository(
        cloudRepository: AldoCloudRepository,
        client: Client
    ): AldoRepository

    fun provideAldoV1Repository(
        cloudRepository: AldoV1CloudRepository
    ): AldoV1Repository

    /**
     * Takes only a cloud repository and Client, while provideUserInterestRepository also takes a
     * FavoriteResponse local store.
     */
    fun provideGlueFavoriteRepository(
        cloud: GlueFavoriteCloudRepository,
        client: Client
    ): GlueFavoriteRepository

    fun provideUserInterestRepository(
        cloudRepository: UserInterestCloudRepository,
        localRepository: LocalStoreRepository<FavoriteResponse>,
        client: Client
    ): UserInterestRepository

    /**
     * The listing repository is also an input to provideGetFilterParamsFromUrlInteractor.
     */
    fun provideListingRepository(
        cloud: ListingCloudRepository,
        client: Client
    ): ListingRepository

    /**
     * Brings together three repositories: the listing repository, the filter params repository
     * from provideFilterParamsRepository and the filter rules repository.
     */
    fun provideGetFilterParamsFromUrlInteractor(
        listingRepository: ListingRepository,
        filterParamStore: FilterParamsRepository,
        filterRulesRepository: FilterRulesRepository
    ): GetFilterParamsFromUrlInteractor

    /**
     * Takes SharedPreferences as well as Context, and the result is the only input to
     * provideCommonRepository.
     */
    fun provideCommonLocalRepository(sharedPreferences: SharedPreferences, context: Context): CommonLocalRepository

    fun provideCommonRepository(commonLocalRepository: CommonLocalRepository): CommonRepository

    /**
     * Built straight from Retrofit and Client, without a separate cloud repository provider.
     */
    fun provideRecommendationRepository(retrofit: Retrofit, client: Client): RecommendationRepository

    /**
     * A list store of recent search items.
     */
    fun providesStoreRecentSearch(): Store<List<RecentSearchItem>>

    /**
     * Takes no parameters; FacebookSocialRepositoryDefinition resolves this type from the scope to
     * build the social repository.
     */
    fun provideFacebookGraphRepository(): FacebookGraphRepository

    /**
     * One RecentSearchRepository type backs both the save and the get recent-search interactors
     * that follow.
     */
    fun providesRecentSearchRepository(localStore: LocalStoreRepository<List<RecentSearchItem>>): RecentSearchRepository

    fun providesSaveRecentSearchItemInteractor(recentSearchRepository: RecentSearchRepository): SaveRecentSearchItemInteractor

    fun providesGetRecentSearchInteractor(recentSearchRepository: RecentSearchRepository): GetRecentSearchInteractor

    fun provideLocationSuggestionItemStore(): Store<List<LocationSuggestionItem>>

    /**
     * Wraps the list store from provideLocationSuggestionItemStore;
     * provideLocationSuggestionRepository takes the result as localStore.
     */
    fun providesLocationSuggestionLocalStoreRepository(store: Store<List<LocationSuggestionItem>>): LocalStoreRepository<List<LocationSuggestionItem>>

    /**
     * Each call returns a new Module holding the same definitions, declared by
     * DataModuleDeclaration with the named Retrofit instances of NetworkModule and named stores.
     */
    fun getModule(): Module = module(moduleDeclaration = DataModuleDeclaration(this))
}
