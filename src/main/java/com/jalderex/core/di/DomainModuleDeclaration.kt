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
 * suppressed here.
 */
@Suppress("FunctionMaxLength", "LongMethod")
class DomainModuleDeclaration(private val domainModule: DomainModule) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Every get() below is resolved lazily, each time its definition is instantiated. A
        // repository or scheduler facade that was never bound fails only when that interactor is
        // first requested, not when this module loads.
        with(module) {
            // Callers must pass exactly three parameters through parametersOf, in this order:
            // model, clientToken, then the list of access token pairs. Koin maps them by position,
            // so a missing, reordered or wrongly typed value fails only when this is resolved.
            // Only getAccessTokenInteractor comes from the container.
            single { AuthenticatorInterceptor(get(), get()) }

            // A factory returns a new instance on each request, so callers never share interactor
            // state. Each type is registered once here, and a second definition of the same type
            // would clash with or override this one.
            factory { ChangePasswordInteractor(get(), get()) }

            factory(definition = ConfirmEmailInteractorDefinition)

            factory { ConfirmPasswordInteractor(get(), get()) }

            factory { GetAccessTokenInteractor() }

            // This constructor takes a single scheduler rather than the android and worker facade
            // pair used by most interactors. That is why it is bound with scheduler = get().
            factory { GetCUIDInteractor(get()) }

            factory { LoadProfileInteractor(get()) }

            factory { LocalUserProfileInteractor(get()) }

            factory { LogoutInteractor(get()) }

            factory { LoginInteractor(get(), get(), get()) }

            factory { LoginFacebookInteractor(get()) }

            factory { LoginGoogleInteractor(get()) }

            factory { RefreshTokenInteractor() }

            factory { ResetPasswordInteractor(get(), get()) }

            factory { SignUpInteractor(get(), get(), get(), get()) }

            factory { UpdateProfileInteractor(get()) }

            // This also binds the single scheduler, as GetCUIDInteractor does, and not the facade
            // pair.
            factory { ValidateEmailInteractor() }

            // This has no constructor dependencies, so it resolves even when no repository or
            // scheduler is bound.
            factory { ValidatePasswordInteractor() }

            factory { ValidateNameInteractor() }

            factory { CheckFacebookInteractor(get()) }

            factory { ChangeFacebookEmailInteractor(get(), get()) }

            factory { ConfirmFacebookEmailInteractor(get()) }

            factory { DeleteFavoriteInteractor(get()) }

            factory(definition = FavoriteInteractorDefinition)

            factory(definition = GetFavoriteListingsInteractorDefinition)

            // The argument is positional, so Koin picks the binding from the constructor's
            // parameter type. Changing that type changes what is resolved.
            factory(definition = FacebookProfileUrlInteractorDefinition)

            factory(definition = LoggedInteractorDefinition)

            // This is the only interactor here that needs three repositories. All three, plus both
            // scheduler facades, must be bound before it can be created.
            factory(definition = LoginUsingFacebookInteractorDefinition)

            factory(definition = GetUserRecommendedListingsInteractorDefinition)

            factory(definition = SendAldoLeadInteractorDefinition)

            factory(definition = SendAldoV1LeadInteractorDefinition)

            factory(definition = GetListingByIdInteractorDefinition)

            factory(definition = GetListingsInteractorDefinition)

            factory(definition = GetSimilarityRecommendationsInteractorDefinition)

            // The argument is positional, like FacebookProfileUrlInteractor above, so the binding
            // follows the constructor's parameter type.
            factory(definition = FilterRulesInteractorDefinition)

            factory(definition = GetListingsByUrlInteractorDefinition)

            // This pairs with LoadFilterParamsInteractor below. Both take a repository and one
            // scheduler, not the facade pair.
            factory(definition = SaveFilterParamsInteractorDefinition)

            factory(definition = LoadFilterParamsInteractorDefinition)

            factory { GetRecommendationsInteractor(get(), get(), get()) }

            factory { SaveAccessTokenInteractor(get()) }

            factory { SendLGPDConsentInteractor(get()) }

            // Unlike the factories above, this is a single, so one instance is shared for the
            // container's lifetime. It is built through domainModule, and get() must resolve a
            // binding for client when that instance is first created.
            single { domainModule.provideUserAgentInteractor(client = get()) }
        }
    }
}
