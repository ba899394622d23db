/*
 * Carries out account operations by passing them to the plain, Google and Facebook cloud sources,
 * and tags most calls with the portal alias as application token and with the portal source. When
 * login and confirmation calls return a session, doOnNext copies its access and refresh tokens
 * into the local store, so nothing is saved until the caller subscribes and a response arrives.
 * isLogged, getAccessToken and refreshToken then read that local state, and loadProfile can skip
 * the network when a user is cached locally.
 */
package com.jalderex.core.data.repository

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.account.AccountCloudRepository
import com.jalderex.core.data.datasource.cloud.account.AccountFacebookCloudRepository
import com.jalderex.core.data.datasource.cloud.account.AccountGoogleCloudRepository
import com.jalderex.core.data.datasource.local.account.AccountLocalRepository
import com.jalderex.core.domain.entity.account.PrivacyTermsOptIns
import com.jalderex.core.domain.entity.account.request.PrivacyTermsOptIn
import com.jalderex.core.domain.entity.account.request.UserRequest
import com.jalderex.core.domain.entity.account.request.UserUpdateProfileRequest
import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.entity.account.response.UserResponse
import com.jalderex.core.domain.repository.AccountRepository
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit2.HttpException

class AccountRepositoryImpl(
    private val cloud: AccountCloudRepository,
    private val local: AccountLocalRepository,
    private val googleCloud: AccountGoogleCloudRepository,
    private val facebookCloud: AccountFacebookCloudRepository,
    private val client: Client
) : AccountRepository {

    /**
     * Calls the same Facebook emailConfirmation endpoint as confirmFacebookEmail with the same
     * parameters, but passes the session through without saving its tokens or setting the Facebook
     * flag.
     */
    override fun changeFacebookEmail(email: String, facebookToken: String): Observable<SessionResponse> {
        val params: Map<String, String> = mapOf("access_token" to facebookToken, "email" to email)

        return facebookCloud.emailConfirmation(
            requestParams = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
    }

    override fun changePassword(currentPassword: String, newPassword: String): Observable<Unit> {
        val params: Map<String, String> = mapOf("newPassword" to newPassword, "oldPassword" to currentPassword)

        return cloud.changePassword(
            changePasswordBody = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
    }

    override fun checkIfFacebookAccountExists(facebookToken: String): Observable<Unit> {
        val params = mapOf("access_token" to facebookToken)

        return facebookCloud.checkIfAccountExists(
            requestParams = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
    }

    /**
     * Turns the outcome into a boolean: any emitted response becomes true, an HttpException with
     * status 404 becomes false, and every other error is rethrown so the stream still fails. For
     * example, a 404 emits false and completes, while a 500 ends in an error.
     */
    override fun checkIfGoogleAccountExists(googleToken: String): Observable<Boolean> {
        val params = mapOf("access_token" to googleToken)

        return googleCloud.checkIfAccountExists(
            requestParams = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
            .flatMap { Observable.just(true) }
            .onErrorReturn(Function { throwable: Throwable ->
                when {
                    throwable is HttpException && throwable.code() == 404 -> {
                        false
                    }
                    else -> {
                        throw throwable
                    }
                }
            })
    }

    override fun confirmEmail(token: String): Observable<Unit> {
        val params: Map<String, String> = mapOf("token" to token)

        return cloud.confirmEmail(
            confirmEmailBody = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
    }

    /**
     * Sends the same request as changeFacebookEmail, but each emitted session has both tokens
     * stored and the account marked as a Facebook login.
     */
    override fun confirmFacebookEmail(email: String, facebookToken: String): Observable<SessionResponse> {
        val params: Map<String, String> = mapOf("access_token" to facebookToken, "email" to email)

        return facebookCloud.emailConfirmation(
            requestParams = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
            .doOnNext(Consumer { response ->
                local.accessToken = response.accessToken
                local.refreshToken = response.refreshToken
                local.isFacebookLogin = true
            })
    }

    override fun confirmPassword(password: String, token: String): Observable<Unit> {
        val params: Map<String, String> = mapOf("password" to password, "token" to token)

        return cloud.confirmPassword(
            confirmPasswordBody = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
    }

    /**
     * Stores both session tokens on success and, unlike the Facebook paths, leaves isFacebookLogin
     * unchanged.
     */
    override fun confirmationGoogleEmail(email: String, googleToken: String): Observable<SessionResponse> {
        val params: Map<String, String> = mapOf("access_token" to googleToken, "email" to email)

        return googleCloud.emailConfirmation(
            requestParams = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
            .doOnNext(Consumer { response ->
                local.accessToken = response.accessToken
                local.refreshToken = response.refreshToken
            })
    }

    override fun getAccessToken(): String? = local.accessToken

    /**
     * Checks only that an access token is stored, not whether the server still accepts it.
     */
    override fun isLogged(): Boolean = local.accessToken != null

    override fun loadProfile(forceUpdate: Boolean): Observable<UserResponse> = when {
        // With a cached user and no forced update, this emits the local copy without a request; it
        // relies on hasUser being true only when getUser returns non-null, since !! throws
        // otherwise. In every other case the profile is fetched and written to the local cache, so
        // later non-forced calls reuse it.
        local.hasUser && !forceUpdate -> Observable.just(local.getUser()!!)
        else -> cloud.loadProfile(
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
            .doOnNext(Consumer { response -> local.setUser(response) })
    }
    /**
     * Sends the email as username with grant type password, then stores both tokens from the
     * session.
     */
    override fun login(email: String, password: String): Observable<SessionResponse> = cloud.login(
        username = email,
        password = password,
        grantType = "password",
        applicationToken = client.portal.alias,
        portalSource = client.portal.source
    )
        .doOnNext(Consumer { response ->
            local.accessToken = response.accessToken
            local.refreshToken = response.refreshToken
        })

    override fun loginFacebook(facebookToken: String): Observable<SessionResponse> {
        val params: Map<String, String> = mapOf("access_token" to facebookToken)

        return facebookCloud.login(
            requestParams = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
            .doOnNext(Consumer { response ->
                local.accessToken = response.accessToken
                local.refreshToken = response.refreshToken
                // Only the two Facebook flows in this class set this flag.
                local.isFacebookLogin = true
            })
    }

    override fun loginGoogle(googleToken: String): Observable<SessionResponse> {
        val params: Map<String, String> = mapOf("access_token" to googleToken)

        return googleCloud.login(
            requestParams = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
            .doOnNext(Consumer { response ->
                local.accessToken = response.accessToken
                local.refreshToken = response.refreshToken
            })
    }

    /**
     * Local account data is deleted only when the server call emits; if logout fails, the stored
     * tokens and user stay in place.
     */
    override fun logout(): Observable<Unit> = cloud
        .logout(
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
        .doOnNext(Consumer { local.deleteAccount() })

    /**
     * Runs synchronously through execute, so the calling thread waits for the network round trip.
     * It needs a stored refresh token, because !! throws when none exists. body is null for an
     * unsuccessful HTTP response, and then nothing is stored and null is returned; network
     * failures surface as exceptions from execute.
     */
    override fun refreshToken(): SessionResponse? {
        val token: SessionResponse? = cloud
            .refreshToken(
                refreshToken = local.refreshToken!!,
                applicationToken = client.portal.alias,
                portalSource = client.portal.source
            )
            .execute()
            .body()

        // Both tokens are replaced together, so the stored pair comes from the same response.
        token?.run {
            local.accessToken = accessToken
            local.refreshToken = refreshToken
        }

        return token
    }

    override fun resetPassword(email: String): Observable<Unit> {
        val params: Map<String, String> = mapOf("email" to email)

        return cloud.resetPassword(
            resetPasswordBody = params,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
    }

    /**
     * Returns the value read back from the local store after the write, not the argument itself.
     */
    override fun saveAccessToken(token: String): String? {
        local.accessToken = token
        return local.accessToken
    }

    /**
     * Only privacyTermsOptIns changes on the cached user; when no user is cached, nothing is
     * written.
     */
    override fun sendLGPDConsent(privacyTermsOptIn: PrivacyTermsOptIn): Observable<Unit> = cloud
        .sendLGPDConsent(requestParams = privacyTermsOptIn)
        .doOnNext(Consumer {
            val user = local.getUser()?.copy(privacyTermsOptIns = PrivacyTermsOptIns(privacyTermsOptIn.accepted))
            user?.let(local::setUser)
        })

    /**
     * Sends only the portal source, not the alias, and saves nothing locally, so signing up does
     * not log the user in here.
     */
    override fun signUp(request: UserRequest): Observable<Unit> = cloud.signUp(
        userRequest = request,
        portalSource = client.portal.source
    )

    /**
     * The server's updated profile replaces the locally cached user.
     */
    override fun updateProfile(request: UserUpdateProfileRequest): Observable<UserResponse> = cloud
        .updateProfile(
            request = request,
            applicationToken = client.portal.alias,
            portalSource = client.portal.source
        )
        .doOnNext(Consumer { local.setUser(it) })
}
