package com.project.vivareal.di

// The entries of ApplicationModule and their provider functions whose classes are not in the build
// yet (screens, analytics and push marketing of later issues). Each moves into ApplicationModule.kt
// (entries) or ApplicationModuleProviders.kt (functions) once its class compiles; this file goes then.

import android.content.Context

import com.facebook.FacebookSdk
import com.google.android.instantapps.InstantApps
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalderex.analytics.provider.AnalyticsProvider
import com.jalderex.analytics.provider.config.Config
import com.jalderex.analytics.provider.config.source.ClickStreamSource
import com.jalderex.analytics.provider.config.source.Environment
import com.jalderex.analytics.provider.config.source.Product
import com.jalderex.core.domain.interactor.account.LoadProfileInteractor
import com.jalderex.core.domain.interactor.account.SendLGPDConsentInteractor
import com.jalderex.core.domain.interactor.filters.FilterRulesInteractor
import com.jakewharton.retrofit.Ok3Client
import com.jalderex.core.ServerUrl
import com.jalderex.core.domain.common.AuthenticatorInterceptor
import com.path.android.jobqueue.JobManager
import com.project.vivareal.VivaApplication
import com.project.vivareal.activity.SplashViewModel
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
import com.project.vivareal.core.managers.PrivacyTermConsentManager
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.project.vivareal.viewmodel.FavoritesViewModel
import com.project.vivareal.viewmodel.discover.DiscoverViewModel
import com.project.vivareal.viewmodel.onboarding.OnBoardingViewModel

fun Module.setUpApplicationModule() {
        viewModel<DiscoverViewModel> { DiscoverViewModel(get(), get()) }
        viewModel<FavoritesViewModel>(definition = FavoritesViewModelFactory)
}











