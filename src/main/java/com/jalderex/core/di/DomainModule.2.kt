package com.jalderex.core.di

import com.jalderex.core.Client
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
import com.jalderex.core.domain.interactor.common.UserAgentInteractor
import com.jalderex.core.domain.interactor.common.ValidateEmailInteractor
import com.jalderex.core.domain.interactor.common.ValidateNameInteractor
import com.jalderex.core.domain.interactor.common.ValidatePasswordInteractor
import com.jalderex.core.domain.interactor.favorite.DeleteFavoriteInteractor
import org.koin.core.module.Module
import org.koin.dsl.module

@Suppress("unused")
interface DomainModule {

    /**
     * A getter with a body, not a stored value, so every read builds a new Module with new
     * definitions; read it once when starting Koin.
     */
    val module: Module
        get() = module {
            // region common interactors

            single { AuthenticatorInterceptor(get(), get()) }

            single { provideUserAgentInteractor(get()) }

            single { ValidateEmailInteractor() }

            single { ValidateNameInteractor() }

            single { ValidatePasswordInteractor() }

            // endregion

            // region account interactors

            single { CheckFacebookInteractor(get()) }

            single { ChangeFacebookEmailInteractor(get(), get()) }

            single { ConfirmFacebookEmailInteractor(get()) }

            single { ChangePasswordInteractor(get(), get()) }

            // Each get() is resolved by the constructor parameter's type when the instance is
            // first created; a type with no definition in any loaded module fails only at that
            // moment.
            single { LoginInteractor(get(), get(), get()) }

            single { LoginFacebookInteractor(get()) }

            single { LoginGoogleInteractor(get()) }

            single { ResetPasswordInteractor(get(), get()) }

            single { SignUpInteractor(get(), get(), get(), get()) }

            single { UpdateProfileInteractor(get()) }

            single { RefreshTokenInteractor() }

            // endregion

            // region favorite interactors

            single { DeleteFavoriteInteractor(get()) }

            // endregion
        }

    /**
     * The only abstract member, so each implementer decides how the UserAgentInteractor is built,
     * with the Client resolved from the Koin graph.
     */
    fun provideUserAgentInteractor(client: Client): UserAgentInteractor
}
