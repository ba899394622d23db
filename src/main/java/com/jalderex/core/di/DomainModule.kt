package com.jalderex.core.di

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.local.account.AccountLocalRepository
import com.jalderex.core.domain.interactor.account.ConfirmPasswordInteractor
import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor
import com.jalderex.core.domain.interactor.account.LoadProfileInteractor
import com.jalderex.core.domain.interactor.account.LocalUserProfileInteractor
import com.jalderex.core.domain.interactor.account.LogoutInteractor
import com.jalderex.core.domain.interactor.account.SaveAccessTokenInteractor
import com.jalderex.core.domain.interactor.account.SendLGPDConsentInteractor
import com.jalderex.core.domain.interactor.common.GetCUIDInteractor
import com.jalderex.core.domain.interactor.common.UserAgentInteractor
import com.jalderex.core.domain.interactor.common.ValidatePasswordInteractor
import com.jalderex.core.domain.interactor.recommendations.GetRecommendationsInteractor
import com.jalderex.core.domain.repository.AccountRepository
import com.jalderex.core.domain.repository.RecommendationRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository
import org.koin.dsl.module

/**
 * Implementations supply only the user-agent provider, and getModule builds the Koin module around
 * it, so one binding can differ while every other definition is shared.
 */
internal interface DomainModule {
    fun provideUserAgentInteractor(client: Client): UserAgentInteractor

    fun getModule() = module {
        // Declared with single, so there is one UserAgentInteractor per Koin container, built on
        // first request; every definition below is a factory that creates a new instance each time
        // it is resolved.
        single {
            val client = get<Client>()
            provideUserAgentInteractor(client)
        }

        factory {
            val accountRepository = get<AccountRepository>()
            LoadProfileInteractor(accountRepository)
        }

        factory {
            val accountLocalRepository = get<AccountLocalRepository>()
            LocalUserProfileInteractor(accountLocalRepository)
        }

        factory {
            val accountRepository = get<AccountRepository>()
            // ValidatePasswordInteractor is not declared in this module, so another loaded module
            // must declare it or resolution fails at runtime.
            val validatePassword = get<ValidatePasswordInteractor>()
            ConfirmPasswordInteractor(accountRepository, validatePassword)
        }

        factory {
            // get() takes its type from the constructor parameter.
            SaveAccessTokenInteractor(get())
        }

        factory {
            GetAccessTokenInteractor()
        }

        factory {
            SendLGPDConsentInteractor(get())
        }

        factory {
            val accountRepository = get<AccountRepository>()
            LogoutInteractor(accountRepository)
        }

        factory {
            GetCUIDInteractor(get())
        }

        factory {
            val recomendationRepository = get<RecommendationRepository>()
            val glossaryRepository = get<GlossaryRepository>()
            val client = get<Client>()
            GetRecommendationsInteractor(recomendationRepository, glossaryRepository, client)
        }
    }
}
