/*
 * Runs the email, Google and Facebook logins and reports progress through the state LiveData
 * inherited from BaseViewModel. Each login passes its session stream to handleLogin. handleLogin
 * stores the tokens, sends LGPD consent, loads the profile and saves it as a User, then posts
 * Success. A failure in any step except consent posts Error tagged with the provider name. A
 * consent failure goes to the separate errors LiveData instead. Subscriptions are added to
 * disposables.
 */
package com.project.vivareal.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.entity.account.response.UserResponse
import com.jalderex.core.domain.interactor.account.CheckFacebookInteractor
import com.jalderex.core.domain.interactor.account.ConfirmFacebookEmailInteractor
import com.jalderex.core.domain.interactor.account.LoadProfileInteractor
import com.jalderex.core.domain.interactor.account.LoginFacebookInteractor
import com.jalderex.core.domain.interactor.account.LoginGoogleInteractor
import com.jalderex.core.domain.interactor.account.LoginInteractor
import com.jalderex.core.domain.interactor.account.SendLGPDConsentInteractor
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.exceptions.FacebookMissingEmailException
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.pojos.AccountToken
import com.project.vivareal.pojos.User
import com.project.vivareal.user.LoginState
import com.project.vivareal.core.common.BaseViewModel
import io.reactivex.Observable
import org.koin.java.KoinJavaComponent

class LoginViewModel : BaseViewModel<LoginState>(LoginState.Normal) {

    private val checkFacebookInteractor = KoinJavaComponent.inject(CheckFacebookInteractor::class.java)

    private val confirmFacebookEmailInteractor = KoinJavaComponent.inject(ConfirmFacebookEmailInteractor::class.java)

    private val loginFacebookInteractor = KoinJavaComponent.inject(LoginFacebookInteractor::class.java)

    private val loginGoogleInteractor = KoinJavaComponent.inject(LoginGoogleInteractor::class.java)

    private val loginInteractor = KoinJavaComponent.inject(LoginInteractor::class.java)

    private val loadProfileInteractor = KoinJavaComponent.inject(LoadProfileInteractor::class.java)

    private val systemPreferences = KoinJavaComponent.inject(SystemPreferences::class.java)

    private val sendLGPDConsentInteractor = KoinJavaComponent.inject(SendLGPDConsentInteractor::class.java)

    /**
     * This only receives failed consent sends, which never change the login state.
     */
    private val mutableErrors = MutableLiveData<Throwable>()

    val errors: LiveData<Throwable> = mutableErrors

    fun checkFacebook(fbToken: String) {
        // This only checks the Facebook token. On success it calls loginWithFacebook with the same
        // token, so Loading goes true and false once here and again during the login.
        checkFacebookInteractor.value.execute(fbToken).mainThreadSafe()
                .doOnSubscribe { _state.postValue(LoginState.Loading(true)) }
                .doOnTerminate { _state.postValue(LoginState.Loading(false)) }
                .doOnError { _state.postValue(LoginState.Error(it, "FACEBOOK")) }
                .subscribe(
                        { loginWithFacebook(fbToken) },
                        { _state.postValue(LoginState.Error(it, "FACEBOOK")) }
                )
                .disposedBy(disposables)
    }


    fun confirmFacebookEmail(user: User) {
        // Without an email no request is made, and FacebookMissingEmailException is posted right
        // away as a Facebook error.
        user.email?.let { email ->
            confirmFacebookEmailInteractor.value.execute(email, user.fbSignedRequest).mainThreadSafe()
                    .handleLogin("FACEBOOK")
        } ?: run {
            _state.postValue(LoginState.Error(FacebookMissingEmailException(), "FACEBOOK"))
        }
    }

    fun loginWithFacebook(fbToken: String) {
        loginFacebookInteractor.value.execute(fbToken).mainThreadSafe().handleLogin("FACEBOOK")
    }

    fun loginWithGoogle(googleToken: String, email: String) {
        loginGoogleInteractor.value.execute(googleToken, email).mainThreadSafe().handleLogin("GOOGLE")
    }

    fun loginWithEmail(email: String, password: String) {
        loginInteractor.value.execute(email, password).mainThreadSafe().handleLogin("VR")
    }

    /**
     * The provider string tags both the User built on success and any Error posted, for example
     * "GOOGLE" for loginWithGoogle.
     */
    private fun Observable<SessionResponse>.handleLogin(provider: String) {
        doOnSubscribe { _state.postValue(LoginState.Loading(true)) }
                .doOnTerminate { _state.postValue(LoginState.Loading(false)) }
                .flatMap { response ->
                    storeSession(response)
                    // A failed LGPD consent is reported but does not stop the login
                    val sendLgpdConsentObservable = sendLGPDConsentInteractor.value.execute()
                        .doOnError { mutableErrors.postValue(it) }
                        .onErrorResumeNext(Observable.just(Unit))
                    // A consent error is replaced by a single Unit, so the profile load below
                    // still runs exactly once.
                    sendLgpdConsentObservable.mainThreadSafe()
                }
                .flatMap { loadProfileInteractor.value.execute(true).mainThreadSafe() }
                .subscribe({
                    val user = toUser(it, provider)
                    _state.postValue(LoginState.Success(user))
                }, { e -> _state.postValue(LoginState.Error(e, provider)) })
                .disposedBy(disposables)
    }

    /**
     * Besides building the User, this saves it to SystemPreferences, so each call also overwrites
     * the stored user.
     */
    fun toUser(userResponse: UserResponse, provider: String): User {
        return User().apply {
            name = userResponse.name
            id = userResponse.uuid
            // Only the first email and the first phone are kept. A null or empty list leaves the
            // field null, for example emails = [] gives email = null.
            email = userResponse.emails?.firstOrNull()?.email
            phoneNumber = userResponse.phones?.firstOrNull()?.number
            this.provider = provider
            systemPreferences.value.saveUser(this)
        }
    }

    /**
     * The token is kept only in SystemPreferences, and nothing is returned to the caller.
     */
    private fun storeSession(sessionResponse: SessionResponse) {
        AccountToken(
                sessionResponse.accessToken,
                sessionResponse.refreshToken,
                sessionResponse.expiresIn ?: 0L
        ).also { systemPreferences.value.saveToken(it) }
    }

}
