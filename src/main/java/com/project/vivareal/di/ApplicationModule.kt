/*
 * Builds the app's dependency graph as one Koin module. It holds repositories, data sources,
 * analytics and user tools, HTTP adapters and view models. Most bindings hand off to definition
 * objects or create functions kept elsewhere. The few inline lambdas call constructors and fill
 * each parameter with get(), which looks the argument up by type in the same graph. Koin resolves
 * lazily, so the order of this listing does not decide construction order: an instance is made
 * only when something first asks for it, and a missing binding surfaces as an error at that
 * moment.
 */
package com.project.vivareal.di

import com.google.gson.Gson
import com.jalderex.analytics.provider.AnalyticsProvider
import com.path.android.jobqueue.JobManager
import com.project.vivareal.activity.SplashViewModel
import com.project.vivareal.advertise.AdvertiseViewModel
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
import com.project.vivareal.core.managers.LeadValidator
import com.project.vivareal.core.managers.PrivacyTermConsentManager
import com.project.vivareal.core.net.request.RequestProperties
import com.project.vivareal.database.dataSource.LastLocationDataSource
import com.project.vivareal.database.localStore.impl.SearchLocationLocalStore
import com.project.vivareal.legacyAnalytics.FacebookAnalytics
import com.project.vivareal.manager.LeadFeedbackManager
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
import com.project.vivareal.viewmodel.onboarding.OnBoardingViewModel
import com.project.vivareal.viewmodel.filters.FilterViewModel
import com.evdenor.manager.EvdeNorManager
import okhttp3.logging.HttpLoggingInterceptor
import com.project.vivareal.core.mainlist.MainListViewModel
import com.project.vivareal.viewmodel.listings.MainMapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.project.vivareal.account.AccountViewModel
import com.project.vivareal.changePassword.ChangePasswordViewModel
import com.project.vivareal.login.LoginViewModel
import com.project.vivareal.newAccount.NewAccountViewModel
import retrofit.RestAdapter

/**
 * Implementers inherit createModule with its body, so they get this whole graph without writing
 * anything.
 */
interface ApplicationModule {

    /**
     * Each call runs the module block again and returns a new Module object carrying the same
     * definitions.
     */
    fun createModule(): Module = module {
        // A single keeps one instance per Koin container. It is created on first request and
        // shared by every later injection of StringHelper.
        single<StringHelper>(definition = StringHelperDefinition)

        single<com.project.vivareal.core.common.parser.JSONParser>(definition = JsonParserDefinition)

        single<com.project.vivareal.core.common.UriHandler>(definition = UriHandlerDefinition)

        single<com.project.vivareal.core.common.SystemPreferences>(definition = SystemPreferencesDefinition)

        single<FavoriteRepository> { createFavoriteRepository() }

        single<CacheRepository>(definition = CacheRepositoryFactory)

        single<PoiRepository>(definition = PoiRepositoryFactory)

        single<DiscoverCloudDataSource>(definition = DiscoverCloudDataSourceFactory)

        single<ChatRepository>(definition = ChatRepositoryFactory)

        // Bound with factory, unlike the singles around it, so every injection of ChatInteractor
        // runs ChatInteractorDefinition again and gets a separate object.
        factory<ChatInteractor>(definition = ChatInteractorDefinition)

        single<ChatDataSource>(definition = ChatDataSourceDefinition)

        // DiscoverRepository and DiscoverInteractor are factories as well, so each request builds
        // new objects, while the single DiscoverCloudDataSource above stays shared.
        factory<DiscoverRepository>(definition = DiscoverRepositoryDefinition)

        factory<DiscoverInteractor>(definition = DiscoverInteractorDefinition)

        single<MessageBadgeRepository>(definition = MessageBadgeRepositoryDefinition)

        single<MortgageService>(definition = MortgageServiceDefinition)

        single<SearchLocationLocalStore>(definition = SearchLocationLocalStoreDefinition)

        single<LastLocationDataSource>(definition = LastLocationDataSourceDefinition)

        single<LastLocationRepository>(definition = LastLocationRepositoryDefinition)

        single<ContactedRepository>(definition = ContactedRepositoryDefinition)

        single<FeedbackRepository>(definition = FeedbackRepositoryDefinition)

        single<AbTestTool>(definition = AbTestToolDefinition)

        single<LeadFeedbackManager>(definition = LeadFeedbackManagerDefinition)

        single<CuidSharedPreferences>(definition = CuidSharedPreferencesDefinition)

        single<EvdeNorManager>(definition = EvdeNorManagerDefinition)

        single<PushMarketingTool>(definition = PushMarketingToolDefinition)

        single<UserIdentifier>(definition = UserIdentifierDefinition)

        single<UserController>(definition = UserControllerDefinition)

        single<FacebookAnalytics>(definition = FacebookAnalyticsDefinition)

        single<AnalyticsProvider>(definition = AnalyticsProviderDefinition)

        single<Gson>(definition = GsonDefinition)

        single<JobManager>(definition = JobManagerDefinition)

        single<IAnalyticsManager>(definition = AnalyticsManagerDefinition)

        single<CuidVendingMachine>(definition = CuidVendingMachineDefinition)

        single<RemoteConfigContract>(definition = RemoteConfigContractDefinition)

        // These four RestAdapter bindings share one type and are told apart only by their
        // qualifier string. An injection point must pass named() with exactly the same text, case
        // included, or resolution fails. A plain unqualified request for RestAdapter matches none
        // of the four.
        single<RestAdapter>(named("GLUE_API_REST_ADAPTER"), definition = GlueApiRestAdapterDefinition)

        single<RestAdapter>(named("aldo_rest_adapter"), definition = AldoRestAdapterDefinition)

        single<RestAdapter>(named("USER_INTERST_REST_ADAPTER"), definition = UserInterestRestAdapterDefinition)

        single<RestAdapter>(named("DEFAULT_REST_ADAPTER"), definition = DefaultRestAdapterDefinition)

        single<PrivacyTermConsentManager>(definition = PrivacyTermConsentManagerDefinition)



        // A new HttpLoggingInterceptor is made per request, so each consumer holds its own
        // interceptor object.
        factory<HttpLoggingInterceptor>(definition = HttpLoggingInterceptorDefinition)

        // As a factory, this definition runs on each injection rather than once, so a
        // consumer never shares a cached entry for User through this module.
        factory<User>(definition = UserDefinition)

        // RequestProperties is rebuilt for every injection instead of being cached.
        factory<RequestProperties>(definition = RequestPropertiesDefinition)

        factory<RecentSearchLocationRepository>(definition = RecentSearchLocationRepositoryDefinition)

        // LeadValidator is referenced by name, not constructed, so the lambda always returns that
        // one existing object.
        single<LeadValidator> { LeadValidator }

        // The lambda never creates an ErrorHandler, only returns the existing one. So despite the
        // factory keyword, every request receives the same object.
        factory<ErrorHandler> { ErrorHandler }

        // The seven get() calls are filled by type, following the order of the constructor's
        // parameters. If any parameter type has no binding in the loaded modules, creation fails
        // when a SearchLocationMigration is first requested.
        factory<SearchLocationMigration> { SearchLocationMigration(get(), get(), get(), get(), get(), get(), get()) }


        // viewModel ties the instance to the requesting ViewModelStoreOwner. It survives
        // configuration changes and is cleared with that owner, rather than living for the whole
        // container like a single.
        viewModel<LoginViewModel> { createLoginViewModel() }

        // createSplashViewModel receives six values, each resolved by the parameter type it
        // expects.
        viewModel<SplashViewModel> { createSplashViewModel(get(), get(), get(), get(), get(), get()) }



        viewModel<OnBoardingViewModel> { OnBoardingViewModel(get(), get(), get(), get()) }


        // FilterViewModel takes nine arguments resolved by type. Since get() here carries no
        // qualifier, two parameters of the same type would both receive the same binding.
        viewModel<FilterViewModel> { FilterViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }


        // No arguments, so this view model needs nothing from the graph.
        viewModel<UnitTypeSelectorViewModel> { UnitTypeSelectorViewModel() }
        viewModel<AccountViewModel> { AccountViewModel(get(), get(), get()) }

        viewModel<ChangePasswordViewModel> { createChangePasswordViewModel() }



        // MainMapViewModel and DiscoverViewModel each pull two dependencies by type, so the types
        // they expect must have bindings here or in another loaded module.
        viewModel<MainMapViewModel> { MainMapViewModel(get(), get()) }
        viewModel<NewAccountViewModel> { createNewAccountViewModel() }





        // Shared factory objects and inline lambdas register the same way: Koin runs the
        // definition inside its scope each time a new view model is needed for an owner.
        viewModel<AdvertiseViewModel>(definition = AdvertiseViewModelFactory)
        viewModel<DiscoverViewModel> { DiscoverViewModel(get(), get()) }
        viewModel<FavoritesViewModel>(definition = FavoritesViewModelFactory)
        // MainListViewModel is built without arguments, so it draws nothing from this graph.
        viewModel<MainListViewModel> { MainListViewModel() }

        viewModel<SimilarPropertiesGameViewModel>(definition = SimilarPropertiesGameViewModelFactory)

        viewModel<LeadFormViewModel>(definition = LeadFormViewModelFactory)

    }
}
