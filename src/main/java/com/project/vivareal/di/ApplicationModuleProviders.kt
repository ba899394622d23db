/*
 * Builds the app's shared objects: HTTP clients, Retrofit 1 rest adapters, Gson instances,
 * repositories, interactors, view models and analytics tools, each from a small factory whose
 * parameters are other such products. Network setup is layered. The logging interceptor feeds
 * createOkHttpClient, and that client is wrapped by Ok3Client inside the glue-api and
 * user-interest adapters. An adapter then creates Retrofit service interfaces such as the discover
 * data source. The chat, discover and last-location stacks chain a data source into a repository
 * into an interactor. Several factories read global state (the application singleton, Koin's
 * global container, the Facebook SDK context) instead of taking it as a parameter, so that state
 * must be ready first.
 */
package com.project.vivareal.di

import com.project.vivareal.core.managers.PrivacyTermConsentManager
import com.jalderex.core.domain.interactor.account.SendLGPDConsentInteractor
import android.content.Context

import com.facebook.FacebookSdk
import com.google.android.instantapps.InstantApps
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit.Ok3Client
import com.jalderex.analytics.provider.AnalyticsProvider
import com.jalderex.analytics.provider.config.Config
import com.jalderex.analytics.provider.config.source.ClickStreamSource
import com.jalderex.analytics.provider.config.source.Environment
import com.jalderex.analytics.provider.config.source.Product
import com.jalderex.core.ServerUrl
import com.jalderex.core.domain.common.AuthenticatorInterceptor
import com.path.android.jobqueue.JobManager
import com.jalderex.core.domain.interactor.account.LoadProfileInteractor
import com.jalderex.core.domain.interactor.filters.FilterRulesInteractor
import com.project.vivareal.VivaApplication
import com.project.vivareal.activity.SplashViewModel
import com.project.vivareal.changePassword.ChangePasswordViewModel
import com.project.vivareal.login.LoginViewModel
import com.project.vivareal.newAccount.NewAccountViewModel
import com.project.vivareal.chat.data.ChatDataSource
import com.project.vivareal.chat.data.ChatRepositoryImpl
import com.project.vivareal.chat.domain.ChatInteractor
import com.project.vivareal.chat.domain.repository.ChatRepository
import com.project.vivareal.converter.VivaConverter
import com.project.vivareal.core.common.AbTestTool
import com.project.vivareal.core.common.CuidSharedPreferences
import com.project.vivareal.core.common.CuidVendingMachine
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.core.common.PushMarketingTool
import com.project.vivareal.core.common.RemoteConfigContract
import com.project.vivareal.core.common.SystemPreferences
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
import com.project.vivareal.core.deserializer.CalendarDeserializer
import com.project.vivareal.core.deserializer.DateDeserializer
import com.project.vivareal.core.deserializer.ListingPropertyDeserializer
import com.project.vivareal.core.deserializer.SearchLocationListDeserializer
import com.project.vivareal.core.managers.LeadValidator
import com.project.vivareal.core.managers.RemoteConfigRepository
import com.project.vivareal.core.net.request.RequestProperties
import com.project.vivareal.core.net.responses.SearchLocationResult
import com.project.vivareal.database.CacheRepositoryImpl
import com.project.vivareal.database.ContactedRepositoryImpl
import com.project.vivareal.database.FavoriteRepositoryImpl
import com.project.vivareal.database.FeedbackRepositoryImpl
import com.project.vivareal.database.LastLocationRepositoryImpl
import com.project.vivareal.database.MessageBadgeRepositoryImpl
import com.project.vivareal.database.PoiRepositoryImpl
import com.project.vivareal.database.RecentSearchLocationRepositoryImpl
import com.project.vivareal.database.dataSource.LastLocationDataSource
import com.project.vivareal.database.dataSource.impl.LastLocationDataSourceImpl
import com.project.vivareal.database.localStore.impl.SearchLocationLocalStore
import com.project.vivareal.legacyAnalytics.AnalyticsManager
import com.project.vivareal.legacyAnalytics.FacebookAnalytics
import com.project.vivareal.legacyAnalytics.FacebookAnalyticsImpl
import com.project.vivareal.legacyAnalytics.UserIdentifierImpl
import com.project.vivareal.manager.LeadFeedbackManager
import com.project.vivareal.manager.LeadFeedbackManagerImpl
import com.project.vivareal.network.RetrofitRespAdapterGenerator
import com.project.vivareal.npv.filter.migration.SearchLocationMigration
import com.project.vivareal.pojos.Property
import com.project.vivareal.pojos.User
import com.project.vivareal.propertyDetails.viewmodel.data.MortgageService
import com.project.vivareal.recommendations.data.datasource.DiscoverCloudDataSource
import com.project.vivareal.recommendations.data.repository.DiscoverRepositoryImpl
import com.project.vivareal.recommendations.domain.DiscoverInteractor
import com.project.vivareal.recommendations.domain.repository.DiscoverRepository
import com.project.vivareal.request.VivaRequestInterceptor
import com.project.vivareal.user.UserControllerImpl
import com.project.vivareal.util.AbTestToolImpl
import com.project.vivareal.util.CuidSharedPreferencesImpl
import com.project.vivareal.util.ResponsysMarketingTool
import com.project.vivareal.util.SystemPreferencesImpl
import com.project.vivareal.webservice.AccountInterceptor
import com.evdenor.manager.EvdeNorManager

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit.RestAdapter
import retrofit.converter.GsonConverter
import org.koin.java.KoinJavaComponent

/**
 * Builds the glue-api adapter on the shared OkHttp client, so it gets that client's timeouts and
 * authenticator. The Gson here registers deserializers for Calendar, Property and
 * SearchLocationResult but not Date, so Date fields use Gson's default parsing instead of
 * DateDeserializer.
 */
fun createGlueApiRestAdapter(okHttpClient: OkHttpClient): RestAdapter =
        RetrofitRespAdapterGenerator().setConverter(
                GsonConverter(GsonBuilder().apply {
                    registerTypeAdapter(Calendar::class.java, CalendarDeserializer())
                    registerTypeAdapter(Property::class.java, ListingPropertyDeserializer())
                    registerTypeAdapter(SearchLocationResult::class.java, SearchLocationListDeserializer())
                }.create()))
                .setRequestInterceptor(AccountInterceptor(FacebookSdk.getApplicationContext()))
                .setClient(Ok3Client(okHttpClient))
                .generate(ServerUrl.of("https://glue-api.example/"))

/**
 * Gson for general use, with custom parsing for Calendar and Date only; any other type, Property
 * included, goes through Gson's reflective defaults.
 */
fun createDefaultGson(): Gson {
    return GsonBuilder()
            .registerTypeAdapter(Calendar::class.java, CalendarDeserializer())
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .create()
}

/**
 * At level NONE the interceptor passes traffic through without logging anything. Every client
 * built from this interceptor picks up any change to the level here.
 */
fun createHttpLoggingInterceptor(): HttpLoggingInterceptor {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.NONE
    return logging
}

/**
 * Returns the job manager owned by the application instance rather than a new one, so all callers
 * share one queue. The application must already be created.
 */
fun provideJobManager(): JobManager {
    val viva = VivaApplication.getInstance()
    return viva.jobManager
}

/**
 * Pulls the authenticator from Koin's global container at build time, so Koin must be started and
 * AuthenticatorInterceptor bound before this runs, or the lookup fails. OkHttp calls an
 * authenticator when a response asks for authentication, such as a 401.
 */
fun createOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
    return OkHttpClient.Builder().apply {
        authenticator(KoinJavaComponent.get(AuthenticatorInterceptor::class.java))
        // Connect and read timeouts are each 30 seconds. The write timeout keeps OkHttp's default.
        connectTimeout(30L, TimeUnit.SECONDS)
        readTimeout(30L, TimeUnit.SECONDS)
        addInterceptor(httpLoggingInterceptor)
    }.build()
}

/**
 * Callers receive the PushMarketingTool interface, backed by ResponsysMarketingTool wrapping the
 * given EvdeNorManager.
 */
fun createPushMarketingTool(evdeNorManager: EvdeNorManager): PushMarketingTool {
    return ResponsysMarketingTool(evdeNorManager)
}


fun createRecentSearchLocationRepository(): RecentSearchLocationRepository {
    return RecentSearchLocationRepositoryImpl()
}

/**
 * Wraps the Firebase Remote Config singleton in a RemoteConfigRepository. Every call configures
 * the same shared Firebase instance again.
 */
fun createRemoteConfigContract(): RemoteConfigContract {
    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    // The minimum fetch interval, in seconds, comes from RemoteConfigRepository.cacheExpiration.
    // Fetches made sooner than that are served from Firebase's cache.
    val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(RemoteConfigRepository.cacheExpiration)
            .build()
    // Both calls are asynchronous and their tasks are not awaited, so the settings and the XML
    // defaults take effect once those tasks finish, which may come after the repository is
    // returned.
    firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings)
    firebaseRemoteConfig.setDefaultsAsync(com.project.vivareal.R.xml.remote_config_defaults)
    return RemoteConfigRepository(firebaseRemoteConfig)
}

fun createRequestProperties(): RequestProperties {
    return RequestProperties()
}

fun createSearchLocationLocalStore(): SearchLocationLocalStore {
    return SearchLocationLocalStore()
}

/**
 * The controller is bound to the application instance, not to an activity context.
 */
fun createUserController(): UserController {
    return UserControllerImpl(VivaApplication.getInstance())
}

fun createUserIdentifier(): UserIdentifier {
    return UserIdentifierImpl()
}


/**
 * Reads the user from preferences when called. The result is a snapshot, and later changes to the
 * stored user do not update it.
 */
fun loadUser(preferences: SystemPreferences): User {
    return preferences.loadUser()
}

/**
 * Same OkHttp client and AccountInterceptor as the glue-api adapter, but responses go through
 * VivaConverter instead of a Gson converter with custom deserializers.
 */
fun createUserInterestRestAdapter(okHttpClient: OkHttpClient): RestAdapter {
    return RetrofitRespAdapterGenerator()
            .setRequestInterceptor(AccountInterceptor(FacebookSdk.getApplicationContext()))
            .setConverter(VivaConverter())
            .setClient(Ok3Client(okHttpClient))
            .generate(ServerUrl.of("https://user-interest-api.example/"))
}

fun createAbTestTool(): AbTestTool {
    return AbTestToolImpl()
}


fun createCacheRepository(): CacheRepository {
    return CacheRepositoryImpl()
}

/**
 * Takes the cthulhu adapter from the application instance instead of from a parameter. Retrofit's
 * create returns a proxy that turns ChatDataSource's annotated methods into HTTP calls.
 */
fun createChatDataSource(): ChatDataSource {
    return VivaApplication.getInstance().cthulhuApiRestAdapter.create(ChatDataSource::class.java)
}

/**
 * The last link of the chat stack: createChatDataSource feeds createChatRepository, which feeds
 * this interactor.
 */
fun createChatInteractor(chatRepository: ChatRepository): ChatInteractor {
    return ChatInteractor(chatRepository)
}

fun createChatRepository(dataSource: ChatDataSource): ChatRepository {
    return ChatRepositoryImpl(dataSource)
}

fun createContactedRepository(): ContactedRepository {
    return ContactedRepositoryImpl()
}

fun createCuidSharedPreferences(): CuidSharedPreferences {
    return CuidSharedPreferencesImpl(VivaApplication.getInstance())
}

/**
 * The adapter argument decides which server and converter the discover calls use.
 */
fun createDiscoverCloudDataSource(restAdapter: RestAdapter): DiscoverCloudDataSource {
    return restAdapter.create(DiscoverCloudDataSource::class.java)
}

/**
 * The last link of the discover stack: the cloud data source feeds DiscoverRepositoryImpl, which
 * feeds this interactor.
 */
fun createDiscoverInteractor(discoverRepository: DiscoverRepository): DiscoverInteractor {
    return DiscoverInteractor(discoverRepository)
}

fun createDiscoverRepository(dataSource: DiscoverCloudDataSource): DiscoverRepository {
    return DiscoverRepositoryImpl(dataSource)
}

fun createFavoriteRepository(): FavoriteRepository {
    return FavoriteRepositoryImpl()
}

fun createFeedbackRepository(): FeedbackRepository {
    return FeedbackRepositoryImpl()
}

/**
 * The local search-location store backs last-location reads, with failures passed to the given
 * ErrorHandler. createLastLocationRepository then wraps this data source.
 */
fun createLastLocationDataSource(store: SearchLocationLocalStore, errorHandler: ErrorHandler): LastLocationDataSource {
    return LastLocationDataSourceImpl(store, errorHandler)
}

fun createLastLocationRepository(lastLocationDataSource: LastLocationDataSource): LastLocationRepository {
    return LastLocationRepositoryImpl(lastLocationDataSource)
}

fun createLeadFeedbackManager(): LeadFeedbackManager {
    return LeadFeedbackManagerImpl()
}

fun createMessageBadgeRepository(): MessageBadgeRepository {
    return MessageBadgeRepositoryImpl()
}

/**
 * Builds a plain Retrofit 1 adapter with only an endpoint set. It has none of the shared OkHttp
 * client, request interceptors or custom converters that the other adapters use.
 */
fun createMortgageService(): MortgageService {
    return RestAdapter.Builder()
            .setEndpoint(ServerUrl.of("https://prod-mortgage-api.example/"))
            .build().create(MortgageService::class.java)
}

fun createPoiRepository(): PoiRepository {
    return PoiRepositoryImpl()
}

/**
 * Returns EvdeNorManager's own instance for the context; createPushMarketingTool takes this
 * manager.
 */
fun getEvdeNorManager(context: Context): EvdeNorManager {
    return EvdeNorManager.getInstance(context)
}


fun createSystemPreferences(context: Context): SystemPreferences {
    return SystemPreferencesImpl(context)
}

/**
 * Uses VivaRequestInterceptor and VivaConverter and sets no client, so requests do not go through
 * the shared OkHttp client or its authenticator.
 */
fun createAldoRestAdapter(): RestAdapter {
    return RetrofitRespAdapterGenerator()
            .setRequestInterceptor(VivaRequestInterceptor())
            .setConverter(VivaConverter())
            .generate(ServerUrl.of("https://api-service.example/"))
}

/**
 * The instant-app flag is checked once, at creation, and against the Facebook SDK's application
 * context rather than the context argument.
 */
fun createAnalyticsManager(context: Context): IAnalyticsManager {
    return AnalyticsManager(context, InstantApps.isInstantApp(FacebookSdk.getApplicationContext()))
}


/**
 * Configures click-stream analytics for Product.VIVAREAL against the PROD environment, with a
 * timebox value of 15 passed to the config builder.
 */
fun createAnalyticsProvider(context: Context): AnalyticsProvider {
    return AnalyticsProvider(context, Config.Builder(ClickStreamSource(Product.VIVAREAL))
            .withEnvironment(Environment.PROD)
            .withTimebox(15)
            .build())
}


fun createCuidVendingMachine(context: Context): CuidVendingMachine {
    return CuidVendingMachine(context)
}

/**
 * Same request interceptor and converter as createAldoRestAdapter, also without the shared OkHttp
 * client, pointed at version 1.0 of the API path.
 */
fun createApiRestAdapter(): RestAdapter {
    return RetrofitRespAdapterGenerator()
            .setConverter(VivaConverter())
            .setRequestInterceptor(VivaRequestInterceptor())
            .generate(ServerUrl.of("https://api.example/api/1.0"))
}

/**
 * Consent handling needs the LGPD consent interactor, the user controller and system preferences,
 * passed on in that order.
 */
fun createPrivacyTermConsentManager(sendLGPDConsentInteractor: SendLGPDConsentInteractor, userController: UserController, systemPreferences: SystemPreferences): PrivacyTermConsentManager {
    return PrivacyTermConsentManager(sendLGPDConsentInteractor, userController, systemPreferences)
}

/**
 * Passes the six dependencies through in the same order as SplashViewModel's constructor. Because
 * several share no type, reordering parameters here must match that constructor.
 */
fun createSplashViewModel(filterRulesInteractor: FilterRulesInteractor, remoteConfigContract: RemoteConfigContract, loadProfileInteractor: LoadProfileInteractor,
                          systemPreferences: SystemPreferences, leadValidator: LeadValidator, searchLocationMigration: SearchLocationMigration): SplashViewModel {
    return SplashViewModel(filterRulesInteractor, remoteConfigContract, loadProfileInteractor, systemPreferences, leadValidator, searchLocationMigration)
}

/**
 * These view models take no constructor dependencies, so each call returns a fresh instance.
 */
fun createLoginViewModel(): LoginViewModel {
    return LoginViewModel()
}


fun createNewAccountViewModel(): NewAccountViewModel {
    return NewAccountViewModel()
}


fun createChangePasswordViewModel(): ChangePasswordViewModel {
    return ChangePasswordViewModel()
}

/**
 * Bound to the application instance, so the analytics object outlives any single screen.
 */
fun createFacebookAnalytics(): FacebookAnalytics {
    return FacebookAnalyticsImpl(VivaApplication.getInstance())
}
