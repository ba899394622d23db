/*
 * Builds the OkHttp clients and Retrofit instances that NetworkModule's Koin definitions request.
 * The authenticated variants share createOkHttpClient and differ only in the application
 * interceptor they install: LoginInterceptor, AldoV1Interceptor or DefaultInterceptor. Each also
 * receives AuthenticatorInterceptor as the OkHttp authenticator and adds body logging when
 * client.debug is set. The no-auth variant sets only the timeouts. provideRetrofit then adds Gson
 * conversion and RxJava 2 call adaptation on top of whichever client it is given.
 */
package com.jalderex.core.di

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.interceptor.AldoV1Interceptor
import com.jalderex.core.data.datasource.cloud.interceptor.DefaultInterceptor
import com.jalderex.core.data.datasource.cloud.interceptor.LoginInterceptor
import com.jalderex.core.domain.common.AuthenticatorInterceptor
import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor
import com.jalderex.core.domain.interactor.common.GetCUIDInteractor
import com.jalderex.core.domain.interactor.common.UserAgentInteractor
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

// Connect, read and write timeout in milliseconds
private const val DEFAULT_TIMEOUT = 10000L

class NetworkModuleImpl : NetworkModule {

    /**
     * Shared builder for the authenticated clients; every timeout is 10000 ms, that is 10 seconds
     * for connecting, reading and writing each.
     */
    private fun createOkHttpClient(interceptor: Interceptor,
                                   authenticator: Authenticator,
                                   isDebugMode: Boolean): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            // Application interceptor, run once per call before the network layer, where the
            // chosen interceptor can change outgoing requests.
            addInterceptor(interceptor)
            // OkHttp consults the authenticator when a response demands authentication, such as a
            // 401, and retries if it returns a new request.
            authenticator(authenticator)
            connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            // Added as a network interceptor, so the logged requests already include what the
            // application interceptor added. BODY level logs full request and response bodies,
            // which is why it depends on client.debug.
            if (isDebugMode) addNetworkInterceptor(HttpLoggingInterceptor()
                    .apply { level = HttpLoggingInterceptor.Level.BODY })
        }

        return okHttpClientBuilder.build()
    }

    /**
     * Unlike the default client, LoginInterceptor also receives the Client instance.
     */
    override fun provideAccountOkHttpClient(userAgentInteractor: UserAgentInteractor,
                                            getAccessTokenInteractor: GetAccessTokenInteractor,
                                            authenticatorInterceptor: AuthenticatorInterceptor,
                                            getCUIDInteractor: GetCUIDInteractor,
                                            client: Client) =
            createOkHttpClient(
                    LoginInterceptor(
                            userAgentInteractor,
                            getCUIDInteractor,
                            getAccessTokenInteractor,
                            client
                    ),
                    authenticatorInterceptor,
                    client.debug
            )

    override fun provideAldoV1OkHttpClient(userAgentInteractor: UserAgentInteractor,
                                         getAccessTokenInteractor: GetAccessTokenInteractor,
                                         authenticatorInterceptor: AuthenticatorInterceptor,
                                         getCUIDInteractor: GetCUIDInteractor,
                                         client: Client) =
            createOkHttpClient(
                    AldoV1Interceptor(
                            userAgentInteractor,
                            getCUIDInteractor,
                            getAccessTokenInteractor,
                            client
                    ),
                    authenticatorInterceptor,
                    client.debug
            )

    /**
     * Return type is stated explicitly here, while the other two providers rely on inference from
     * createOkHttpClient.
     */
    override fun provideOkHttpClient(userAgentInteractor: UserAgentInteractor,
                                     getAccessTokenInteractor: GetAccessTokenInteractor,
                                     authenticatorInterceptor: AuthenticatorInterceptor,
                                     getCUIDInteractor: GetCUIDInteractor,
                                     client: Client): OkHttpClient =
            createOkHttpClient(
                    DefaultInterceptor(
                            userAgentInteractor,
                            getCUIDInteractor,
                            getAccessTokenInteractor),
                    authenticatorInterceptor,
                    client.debug
            )

    /**
     * No interceptor, authenticator or logging, even in debug mode; only the same 10-second
     * timeouts are applied.
     */
    override fun provideOkHttpClientNoAuth(client: Client): OkHttpClient =
            OkHttpClient.Builder().apply {
                connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            }.build()

    /**
     * The base URL must be a valid HTTP(S) URL, or Retrofit.Builder rejects it when this runs.
     */
    override fun provideRetrofit(okHttpClient: OkHttpClient,
                                 baseUrl: String): Retrofit =
            Retrofit.Builder().apply {
                baseUrl(baseUrl)
                // Gson handles request and response bodies, and the RxJava 2 adapter lets service
                // methods return RxJava 2 types such as Single or Observable.
                addConverterFactory(GsonConverterFactory.create())
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                client(okHttpClient)
            }.build()
}
