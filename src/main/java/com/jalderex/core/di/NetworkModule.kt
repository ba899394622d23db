/*
 * Declares the Koin wiring for the app's HTTP stack and leaves building the actual OkHttp clients
 * and Retrofit instances to the implementing class. The module returned by getModule pairs each
 * client variant with a base URL looked up as a qualified String definition, producing one
 * unqualified Retrofit for the account URL and several named ones. Each factory runs again on
 * every lookup, so every get of a Retrofit also builds a fresh OkHttpClient with its own
 * interceptor instances. The qualified String URLs and the five collaborator types must already be
 * defined in the Koin graph, or resolution fails when a Retrofit is requested.
 */
package com.jalderex.core.di

import com.jalderex.core.Client
import com.jalderex.core.domain.common.AuthenticatorInterceptor
import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor
import com.jalderex.core.domain.interactor.common.GetCUIDInteractor
import com.jalderex.core.domain.interactor.common.UserAgentInteractor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

interface NetworkModule {

    /**
     * Returns a new Koin module on each call, so callers should load it once rather than calling
     * this repeatedly.
     */
    fun getModule() = module {

        // Unqualified OkHttpClient definition; the five arguments are resolved by type, in the
        // parameter order of provideOkHttpClient.
        factory {
            provideOkHttpClient(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // Unqualified Retrofit binding, so a plain get<Retrofit>() yields the account client wired
        // to the "account_url" base URL.
        factory {
            val accountOkHttpClient = provideAccountOkHttpClient(
                get(),
                get(),
                get(),
                get(),
                get()
            )
            provideRetrofit(accountOkHttpClient, get(named("account_url")))
        }

        // Reuses the unqualified OkHttpClient factory above, so this Retrofit shares its
        // interceptor and authenticator setup but gets a new client instance.
        factory(named(RETROFIT_USER_INTEREST)) {
            val userInterestOkHttpClient = get<OkHttpClient>()
            provideRetrofit(userInterestOkHttpClient, get(named("user_interest_url")))
        }

        // Same aldo_url base as RETROFIT_ALDO, but built on the separate V1 client instead of the
        // default one.
        factory(named(RETROFIT_ALDO_V1)) {
            val aldoOkHttpV1Client = provideAldoV1OkHttpClient(
                get(),
                get(),
                get(),
                get(),
                get()
            )
            provideRetrofit(aldoOkHttpV1Client, get(named("aldo_url")))
        }

        factory(named(RETROFIT_ALDO)) {
            val aldoOkHttpClient = get<OkHttpClient>()
            provideRetrofit(aldoOkHttpClient, get(named("aldo_url")))
        }

        factory(named(RETROFIT_GLUE)) {
            val glueOkHttpClient = get<OkHttpClient>()
            provideRetrofit(glueOkHttpClient, get(named("glue_url")))
        }

        // Built on the client without interceptor or authenticator, so glossary and filter-rule
        // calls carry no added headers and no 401 handling.
        factory(named(RETROFIT_GLOSSARY)) {
            val glossaryOkHttpClient = provideOkHttpClientNoAuth(get())
            provideRetrofit(glossaryOkHttpClient, get(named("glossary_url")))
        }

        factory(named(RETROFIT_FILTER_RULES)) {
            val filterRulesOkHttpClient = provideOkHttpClientNoAuth(get())
            provideRetrofit(
                    filterRulesOkHttpClient,
                    get(named("filter_rules_url"))
            )
        }
    }

    /**
     * Each client provider takes the same five collaborators so the Koin factories can resolve
     * them identically.
     */
    fun provideOkHttpClient(userAgentInteractor: UserAgentInteractor,
                            getAccessTokenInteractor: GetAccessTokenInteractor,
                            authenticatorInterceptor: AuthenticatorInterceptor,
                            getCUIDInteractor: GetCUIDInteractor,
                            client: Client): OkHttpClient

    fun provideAccountOkHttpClient(userAgentInteractor: UserAgentInteractor,
                                   getAccessTokenInteractor: GetAccessTokenInteractor,
                                   authenticatorInterceptor: AuthenticatorInterceptor,
                                   getCUIDInteractor: GetCUIDInteractor, client: Client): OkHttpClient

    fun provideAldoV1OkHttpClient(userAgentInteractor: UserAgentInteractor,
                                   getAccessTokenInteractor: GetAccessTokenInteractor,
                                   authenticatorInterceptor: AuthenticatorInterceptor,
                                   getCUIDInteractor: GetCUIDInteractor, client: Client): OkHttpClient

    fun provideOkHttpClientNoAuth(client: Client): OkHttpClient

    /**
     * Binds one prepared client to one base URL; every Retrofit in getModule goes through here.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient,
                        baseUrl: String): Retrofit

    /**
     * Qualifier names for the Retrofit definitions; consumers must request them with named() using
     * these exact strings.
     */
    companion object {
        const val RETROFIT_USER_INTEREST = "retrofit_user_interest"
        const val RETROFIT_ALDO = "retrofit_aldo"
        const val RETROFIT_ALDO_V1 = "retrofit_aldo_v1"
        const val RETROFIT_GLUE = "retrofit_glue"
        const val RETROFIT_GLOSSARY = "retrofit_glossary"
        const val RETROFIT_FILTER_RULES = "retrofit_filter_rules"
    }
}
