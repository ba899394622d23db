/*
 * Registers interactors and two shared services on a Koin module when invoked on it. Most entries
 * are factories, so every injection builds a fresh interactor, while AuthenticatorInterceptor and
 * the user-agent interactor are singles that are created once and then reused. Some entries get
 * their construction logic from named definition values instead of inline lambdas. The last entry
 * delegates to the DomainModule passed to the constructor.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.common.AuthenticatorInterceptor
import com.jalderex.core.domain.interactor.account.ChangeFacebookEmailInteractor
import com.jalderex.core.domain.interactor.account.ChangePasswordInteractor
import com.jalderex.core.domain.interactor.account.CheckFacebookInteractor
import com.jalderex.core.domain.interactor.account.ConfirmEmailInteractor
import com.jalderex.core.domain.interactor.account.ConfirmFacebookEmailInteractor
import com.jalderex.core.domain.interactor.account.ConfirmPasswordInteractor
import com.jalderex.core.domain.interactor.account.FacebookProfileUrlInteractor
import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor
import com.jalderex.core.domain.interactor.account.LoadProfileInteractor
import com.jalderex.core.domain.interactor.account.LocalUserProfileInteractor
import com.jalderex.core.domain.interactor.account.LoggedInteractor
import com.jalderex.core.domain.interactor.account.LoginFacebookInteractor
import com.jalderex.core.domain.interactor.account.LoginGoogleInteractor
import com.jalderex.core.domain.interactor.account.LoginInteractor
import com.jalderex.core.domain.interactor.account.LoginUsingFacebookInteractor
import com.jalderex.core.domain.interactor.account.LogoutInteractor
import com.jalderex.core.domain.interactor.account.RefreshTokenInteractor
import com.jalderex.core.domain.interactor.account.ResetPasswordInteractor
import com.jalderex.core.domain.interactor.account.SaveAccessTokenInteractor
import com.jalderex.core.domain.interactor.account.SendLGPDConsentInteractor
import com.jalderex.core.domain.interactor.account.SignUpInteractor
import com.jalderex.core.domain.interactor.account.UpdateProfileInteractor
import com.jalderex.core.domain.interactor.common.GetCUIDInteractor
import com.jalderex.core.domain.interactor.common.ValidateEmailInteractor
import com.jalderex.core.domain.interactor.common.ValidateNameInteractor
import com.jalderex.core.domain.interactor.common.ValidatePasswordInteractor
import com.jalderex.core.domain.interactor.events.SendAldoLeadInteractor
import com.jalderex.core.domain.interactor.events.SendAldoV1LeadInteractor
import com.jalderex.core.domain.interactor.favorite.DeleteFavoriteInteractor
import com.jalderex.core.domain.interactor.favorite.FavoriteInteractor
import com.jalderex.core.domain.interactor.favorite.GetFavoriteListingsInteractor
import com.jalderex.core.domain.interactor.filters.FilterRulesInteractor
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor
import com.jalderex.core.domain.interactor.listing.GetListingByIdInteractor
import com.jalderex.core.domain.interactor.listing.GetListingsByUrlInteractor
import com.jalderex.core.domain.interactor.listing.GetListingsInteractor
import com.jalderex.core.domain.interactor.recommendations.GetRecommendationsInteractor
import com.jalderex.core.domain.interactor.recommendations.GetSimilarityRecommendationsInteractor
import com.jalderex.core.domain.interactor.recommendations.GetUserRecommendedListingsInteractor

import org.koin.core.module.Module

/**
 * All registrations live in one invoke, which trips the method length and name length checks
 * suppressed here. It declares the same types as DomainModule.getModule, which is the module Alfred
 * loads; loading both into one container would define each type twice.
 */
@Suppress("FunctionMaxLength", "LongMethod")
class DomainModuleDeclaration(private val domainModule: DomainModule) : (Module) -> Unit {
    /**
     * Because the class is a function of Module, an instance can be called directly on a Module or
     * passed to code that takes (Module) -> Unit. Each call adds every definition again, so a
     * module should receive it once.
     */
    override fun invoke(module: Module) {
        // Every get() below is resolved lazily, each time its definition is instantiated. A
        // repository that was never bound fails only when that interactor is first requested, not
        // when this module loads.
        with(module) {
            // single means the container builds one AuthenticatorInterceptor on its first request
            // and hands that same object to every later consumer. Its two arguments are therefore
            // fixed at that first resolution.
            single { AuthenticatorInterceptor(get(), get()) }

            // factory builds a new ChangePasswordInteractor for each injection, so no state is
            // shared between callers through the container.
            factory { ChangePasswordInteractor(get(), get()) }

            // This and the other factory(definition = ...) entries take a definition value
            // declared outside this class, so the constructor arguments for those interactors are
            // chosen there, not here.
            factory(definition = ConfirmEmailInteractorDefinition)

            factory { ConfirmPasswordInteractor(get(), get()) }

            // GetAccessTokenInteractor is built with no arguments, so it takes nothing from the
            // container. The same holds for RefreshTokenInteractor, ValidateEmailInteractor and
            // ValidateNameInteractor below.
            factory { GetAccessTokenInteractor() }

            factory { GetCUIDInteractor(get()) }

            factory { LoadProfileInteractor(get()) }

            factory { LocalUserProfileInteractor(get()) }

            factory { LogoutInteractor(get()) }

            // The three get() calls can each return a different type, because Kotlin infers each
            // call's type argument from the matching constructor parameter. A parameter whose type
            // has no definition fails here at resolution time.
            factory { LoginInteractor(get(), get(), get()) }

            factory { LoginFacebookInteractor(get()) }

            factory { LoginGoogleInteractor(get()) }

            factory { RefreshTokenInteractor() }

            factory { ResetPasswordInteractor(get(), get()) }

            // SignUpInteractor resolves four dependencies on every injection, since a factory
            // repeats the whole lookup for each new instance.
            factory { SignUpInteractor(get(), get(), get(), get()) }

            factory { UpdateProfileInteractor(get()) }

            factory { ValidateEmailInteractor() }

            // This has no constructor dependencies, so it resolves even when no repository is
            // bound.
            factory { ValidatePasswordInteractor() }

            factory { ValidateNameInteractor() }

            factory { CheckFacebookInteractor(get()) }

            factory { ChangeFacebookEmailInteractor(get(), get()) }

            factory { ConfirmFacebookEmailInteractor(get()) }

            factory { DeleteFavoriteInteractor(get()) }

            factory(definition = FavoriteInteractorDefinition)

            factory(definition = GetFavoriteListingsInteractorDefinition)

            factory(definition = FacebookProfileUrlInteractorDefinition)

            factory(definition = LoggedInteractorDefinition)

            factory(definition = LoginUsingFacebookInteractorDefinition)

            factory(definition = GetUserRecommendedListingsInteractorDefinition)

            factory(definition = SendAldoLeadInteractorDefinition)

            factory(definition = SendAldoV1LeadInteractorDefinition)

            factory(definition = GetListingByIdInteractorDefinition)

            factory(definition = GetListingsInteractorDefinition)

            factory(definition = GetSimilarityRecommendationsInteractorDefinition)

            factory(definition = FilterRulesInteractorDefinition)

            factory(definition = GetListingsByUrlInteractorDefinition)

            factory(definition = SaveFilterParamsInteractorDefinition)

            factory(definition = LoadFilterParamsInteractorDefinition)

            // GetRecommendationsInteractor is declared inline with three dependencies, while the
            // other recommendation interactors above come from definition values.
            factory { GetRecommendationsInteractor(get(), get(), get()) }

            factory { SaveAccessTokenInteractor(get()) }

            factory { SendLGPDConsentInteractor(get()) }

            // The lambda captures the DomainModule given to the constructor. On the first request
            // it calls provideUserAgentInteractor with the client resolved from the container, and
            // the returned object is then kept for the container's lifetime. The type registered
            // here is the return type of that method.
            single { domainModule.provideUserAgentInteractor(client = get()) }
        }
    }
}
