/*
 * Builds the Koin module that wires the domain-layer interactors to their repositories, validators
 * and Client. Implementers supply only the user-agent interactor through
 * provideUserAgentInteractor, and getModule calls that hook from inside a single definition.
 * Definitions declared with single yield one shared instance per Koin container, created on first
 * request. Factory definitions build a new instance on every injection. Every dependency is
 * fetched with get() when an instance is created, not when the module is built, so the order of
 * definitions here does not matter, but each requested type must be registered in some loaded
 * module or resolution fails at that point.
 */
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
import com.jalderex.core.domain.common.AuthenticatorInterceptor
import com.jalderex.core.domain.interactor.account.ChangeFacebookEmailInteractor
import com.jalderex.core.domain.interactor.account.ChangePasswordInteractor
import com.jalderex.core.domain.interactor.account.CheckFacebookInteractor
import com.jalderex.core.domain.interactor.account.ConfirmFacebookEmailInteractor
import com.jalderex.core.domain.interactor.account.LoginFacebookInteractor
import com.jalderex.core.domain.interactor.account.LoginGoogleInteractor
import com.jalderex.core.domain.interactor.account.LoginInteractor
import com.jalderex.core.domain.interactor.account.RefreshTokenInteractor
import com.jalderex.core.domain.interactor.account.ResetPasswordInteractor
import com.jalderex.core.domain.interactor.account.SignUpInteractor
import com.jalderex.core.domain.interactor.account.UpdateProfileInteractor
import com.jalderex.core.domain.interactor.common.ValidateEmailInteractor
import com.jalderex.core.domain.interactor.common.ValidateNameInteractor
import com.jalderex.core.domain.interactor.favorite.DeleteFavoriteInteractor
import org.koin.dsl.module

interface DomainModule {
    fun provideUserAgentInteractor(client: Client): UserAgentInteractor

    /**
     * Each call returns a new Module object holding the same definitions, and it must be loaded
     * into Koin before any of these types can be injected.
     */
    fun getModule() = module {
        single {
            val client = get<Client>()
            // Runs only on the first request for UserAgentInteractor, so through this definition
            // the implementer's hook is called at most once per container.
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
            // ValidatePasswordInteractor is declared as a single below, so every new
            // ConfirmPasswordInteractor shares the same validator instance.
            val validatePassword = get<ValidatePasswordInteractor>()
            ConfirmPasswordInteractor(accountRepository, validatePassword)
        }

        factory {
            // The bare get() takes its type from the constructor parameter, so it resolves
            // whatever is registered for that type.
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
            // This is the same Client type resolved for the user-agent interactor at the top of
            // the module.
            val client = get<Client>()
            GetRecommendationsInteractor(recomendationRepository, glossaryRepository, client)
        }

        // region common interactors

        single { AuthenticatorInterceptor(get(), get()) }

        single { ValidateEmailInteractor() }

        single { ValidateNameInteractor() }

        single { ValidatePasswordInteractor() }

        // endregion

        // region account interactors

        single { CheckFacebookInteractor(get()) }

        single { ChangeFacebookEmailInteractor(get(), get()) }

        single { ConfirmFacebookEmailInteractor(get()) }

        single { ChangePasswordInteractor(get(), get()) }

        // The three get() calls are resolved independently, each by the type of its constructor
        // position.
        single { LoginInteractor(get(), get(), get()) }

        single { LoginFacebookInteractor(get()) }

        single { LoginGoogleInteractor(get()) }

        single { ResetPasswordInteractor(get(), get()) }

        single { SignUpInteractor(get(), get(), get(), get()) }

        single { UpdateProfileInteractor(get()) }

        // Has no constructor dependencies, so it is created without resolving anything from the
        // container.
        single { RefreshTokenInteractor() }

        // endregion

        // region favorite interactors

        single { DeleteFavoriteInteractor(get()) }

        // endregion

        // The decompiled definition lambdas of the interactors declared nowhere else.
        factory(definition = ConfirmEmailInteractorDefinition)
        // Each named definition is registered as a factory, so every injection of these types runs
        // its definition again and returns a new instance.
        factory(definition = FacebookProfileUrlInteractorDefinition)
        factory(definition = FavoriteInteractorDefinition)
        factory(definition = FilterRulesInteractorDefinition)
        factory(definition = GetFavoriteListingsInteractorDefinition)
        factory(definition = GetListingByIdInteractorDefinition)
        factory(definition = GetListingsByUrlInteractorDefinition)
        factory(definition = GetListingsInteractorDefinition)
        factory(definition = GetSimilarityRecommendationsInteractorDefinition)
        factory(definition = GetUserRecommendedListingsInteractorDefinition)
        factory(definition = LoadFilterParamsInteractorDefinition)
        factory(definition = LoggedInteractorDefinition)
        factory(definition = LoginUsingFacebookInteractorDefinition)
        factory(definition = SaveFilterParamsInteractorDefinition)
        factory(definition = SendAldoLeadInteractorDefinition)
        factory(definition = SendAldoV1LeadInteractorDefinition)
    }
}
