package com.project.vivareal.di

import com.google.gson.Gson
import com.jalderex.analytics.provider.AnalyticsProvider
import com.path.android.jobqueue.JobManager
import com.project.vivareal.account.AccountViewModel
import com.project.vivareal.activity.SplashViewModel
import com.project.vivareal.advertise.AdvertiseViewModel
import com.project.vivareal.changePassword.ChangePasswordViewModel
import com.project.vivareal.chat.data.ChatDataSource
import com.project.vivareal.chat.domain.ChatInteractor
import com.project.vivareal.chat.domain.repository.ChatRepository
import com.project.vivareal.core.common.AbTestTool
import com.project.vivareal.core.common.CuidSharedPreferences
import com.project.vivareal.core.common.CuidVendingMachine
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.core.common.PushMarketingTool
import com.project.vivareal.core.common.RemoteConfigContract
import com.project.vivareal.core.common.StringHelper
import com.project.vivareal.core.common.UserIdentifier
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.core.data.CacheRepository
import com.project.vivareal.core.data.ContactedRepository
import com.project.vivareal.core.data.FavoriteRepository
import com.project.vivareal.core.data.FeedbackRepository
import com.project.vivareal.core.data.LastLocationRepository
import com.project.vivareal.core.data.MessageBadgeRepository
import com.project.vivareal.core.data.PoiRepository
import com.project.vivareal.core.data.RecentSearchLocationRepository
import com.project.vivareal.core.mainlist.MainListViewModel
import com.project.vivareal.core.managers.LeadValidator
import com.project.vivareal.core.managers.PrivacyTermConsentManager
import com.project.vivareal.core.net.request.RequestProperties
import com.project.vivareal.database.dataSource.LastLocationDataSource
import com.project.vivareal.database.localStore.impl.SearchLocationLocalStore
import com.project.vivareal.legacyAnalytics.FacebookAnalytics
import com.project.vivareal.login.LoginViewModel
import com.project.vivareal.manager.LeadFeedbackManager
import com.project.vivareal.newAccount.NewAccountViewModel
import com.project.vivareal.npv.filter.UnitTypeSelectorViewModel
import com.project.vivareal.npv.filter.migration.SearchLocationMigration
import com.project.vivareal.pojos.User
import com.project.vivareal.propertyDetails.viewmodel.LeadFormViewModel
import com.project.vivareal.propertyDetails.viewmodel.SimilarPropertiesGameViewModel
import com.project.vivareal.propertyDetails.viewmodel.data.MortgageService
import com.project.vivareal.recommendations.data.datasource.DiscoverCloudDataSource
import com.project.vivareal.recommendations.domain.DiscoverInteractor
import com.project.vivareal.recommendations.domain.repository.DiscoverRepository
import com.project.vivareal.viewmodel.FavoritesViewModel
import com.project.vivareal.viewmodel.discover.DiscoverViewModel
import com.project.vivareal.viewmodel.filters.FilterViewModel
import com.project.vivareal.viewmodel.listings.MainMapViewModel
import com.project.vivareal.viewmodel.onboarding.OnBoardingViewModel
import com.evdenor.manager.EvdeNorManager
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit.RestAdapter

interface ApplicationModule {

    /**
     * Each call builds a new Module. Definition lambdas run lazily on first lookup, so entries can
     * be listed in any order even where one definition depends on another.
     */
    fun applicationModule(): Module = module {
        // A binding is keyed by the type argument, not by the class the lambda returns, so
        // consumers must request StringHelper itself to resolve this entry.
        single<StringHelper> { StringHelperDefinition.instance() }

        single<com.project.vivareal.core.common.parser.JSONParser> { JsonParserDefinition.instance() }

        single<com.project.vivareal.core.common.UriHandler> { UriHandlerDefinition.instance() }

        single<com.project.vivareal.core.common.SystemPreferences> { SystemPreferencesDefinition.instance() }

        single<FavoriteRepository> { FavoriteRepositoryDefinition.instance() }

        single<CacheRepository> { CacheRepositoryDefinition.instance() }

        single<PoiRepository> { PoiRepositoryDefinition.instance() }

        single<DiscoverCloudDataSource> { DiscoverCloudDataSourceDefinition.instance() }

        single<ChatRepository> { ChatRepositoryDefinition.instance() }

        // Factories run their lambda on every injection, while the ChatRepository above is a
        // single that is built once per Koin container and then reused.
        factory<ChatInteractor> { ChatInteractorDefinition.instance() }

        single<ChatDataSource> { ChatDataSourceDefinition.instance() }

        // Unlike most repositories here, this one is a factory, so any state it holds lasts only
        // as long as the consumer that received it.
        factory<DiscoverRepository> { DiscoverRepositoryDefinition.instance() }

        factory<DiscoverInteractor> { DiscoverInteractorDefinition.instance() }

        single<MessageBadgeRepository> { MessageBadgeRepositoryDefinition.instance() }

        single<SearchLocationLocalStore> { SearchLocationLocalStoreDefinition.instance() }

        single<LastLocationDataSource> { LastLocationDataSourceDefinition.instance() }

        single<LastLocationRepository> { LastLocationRepositoryDefinition.instance() }

        single<ContactedRepository> { ContactedRepositoryDefinition.instance() }

        single<FeedbackRepository> { FeedbackRepositoryDefinition.instance() }

        single<AbTestTool> { AbTestToolDefinition.instance() }

        single<LeadFeedbackManager> { LeadFeedbackManagerDefinition.instance() }

        single<CuidSharedPreferences> { CuidSharedPreferencesDefinition.instance() }

        single<EvdeNorManager> { EvdeNorManagerDefinition.instance() }

        single<PushMarketingTool> { PushMarketingToolDefinition.instance() }

        single<UserIdentifier> { UserIdentifierDefinition.instance() }

        single<UserController> { UserControllerDefinition.instance() }

        single<FacebookAnalytics> { FacebookAnalyticsDefinition.instance() }

        single<AnalyticsProvider> { AnalyticsProviderDefinition.instance() }

        single<Gson> { GsonDefinition.instance() }

        single<JobManager> { JobManagerDefinition.instance() }

        single<IAnalyticsManager> { IAnalyticsManagerDefinition.instance() }

        single<CuidVendingMachine> { CuidVendingMachineDefinition.instance() }

        single<RemoteConfigContract> { RemoteConfigContractDefinition.instance() }

        // Every RestAdapter binding carries a qualifier, so a lookup of RestAdapter without a name
        // will not resolve any of them. Consumers must pass named() with exactly the same string.
        // A mismatch is only caught at runtime.
        single<RestAdapter>(named("GLUE_API_REST_ADAPTER")) { GlueRestAdapterDefinition.instance() }

        single<RestAdapter>(named("aldo_rest_adapter")) { AldoRestAdapterDefinition.instance() }

        // Keep this qualifier string spelled exactly as written, because lookups match it
        // character for character.
        single<RestAdapter>(named("USER_INTERST_REST_ADAPTER")) { UserInterestRestAdapterDefinition.instance() }

        single<RestAdapter>(named("DEFAULT_REST_ADAPTER")) { DefaultRestAdapterDefinition.instance() }

        single<MortgageService> { MortgageServiceDefinition.instance() }

        single<PrivacyTermConsentManager> { PrivacyTermConsentManagerDefinition.instance() }

        factory<HttpLoggingInterceptor> { HttpLoggingInterceptorDefinition.instance() }

        // As a factory, UserDefinition.instance() runs on each injection rather than once, so a
        // consumer never shares a cached entry for User through this module.
        factory<User> { UserDefinition.instance() }

        factory<RequestProperties> { RequestPropertiesDefinition.instance() }

        factory<RecentSearchLocationRepository> { RecentSearchLocationRepositoryDefinition.instance() }

        single<LeadValidator> { LeadValidatorDefinition.instance() }

        factory<ErrorHandler> { ErrorHandlerDefinition.instance() }

        factory<SearchLocationMigration> { SearchLocationMigrationDefinition.instance() }

        // View model definitions are created per ViewModelStoreOwner and survive configuration
        // changes. They should be obtained through Koin's view model lookup, not through a plain
        // get.
        viewModel<LoginViewModel> { LoginViewModelDefinition.instance() }

        viewModel<AccountViewModel> { AccountViewModelDefinition.instance() }

        viewModel<SplashViewModel> { SplashViewModelDefinition.instance() }

        viewModel<ChangePasswordViewModel> { ChangePasswordViewModelDefinition.instance() }

        viewModel<NewAccountViewModel> { NewAccountViewModelDefinition.instance() }

        viewModel<FilterViewModel> { FilterViewModelDefinition.instance() }

        viewModel<OnBoardingViewModel> { OnBoardingViewModelDefinition.instance() }

        viewModel<DiscoverViewModel> { DiscoverViewModelDefinition.instance() }

        viewModel<UnitTypeSelectorViewModel> { UnitTypeSelectorViewModelDefinition.instance() }

        viewModel<MainMapViewModel> { MainMapViewModelDefinition.instance() }

        viewModel<MainListViewModel> { MainListViewModelDefinition.instance() }

        viewModel<SimilarPropertiesGameViewModel> { SimilarPropertiesGameViewModelDefinition.instance() }

        viewModel<LeadFormViewModel> { LeadFormViewModelDefinition.instance() }

        viewModel<AdvertiseViewModel> { AdvertiseViewModelDefinition.instance() }

        viewModel<FavoritesViewModel> { FavoritesViewModelDefinition.instance() }
    }
}
