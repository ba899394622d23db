/*
 * Declares the account operations the domain layer uses: login by email, Google or Facebook token,
 * sign-up, profile loading and updating, password and email confirmation, privacy consent and
 * logout. Most calls return RxJava Observables, typed Unit where no data comes back. `isLogged`,
 * `refreshToken`, `saveAccessToken` and `getAccessToken` are synchronous and return their values
 * directly.
 */
package com.jalderex.core.domain.repository

import com.jalderex.core.domain.entity.account.request.PrivacyTermsOptIn
import com.jalderex.core.domain.entity.account.request.UserRequest
import com.jalderex.core.domain.entity.account.request.UserUpdateProfileRequest
import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.entity.account.response.UserResponse

import io.reactivex.Observable

interface AccountRepository {
    fun loadProfile(forceUpdate: Boolean): Observable<UserResponse>
    fun isLogged(): Boolean
    fun login(email: String, password: String): Observable<SessionResponse>
    /**
     * Synchronous and nullable, unlike `login`, so callers must handle a null result instead of an
     * error stream.
     */
    fun refreshToken(): SessionResponse?
    fun signUp(request: UserRequest): Observable<Unit>
    fun logout(): Observable<Unit>
    fun saveAccessToken(token: String): String?
    fun getAccessToken(): String?
    fun checkIfGoogleAccountExists(googleToken: String): Observable<Boolean>
    fun checkIfFacebookAccountExists(facebookToken: String): Observable<Unit>
    fun loginGoogle(googleToken: String): Observable<SessionResponse>
    fun loginFacebook(facebookToken: String): Observable<SessionResponse>
    fun resetPassword(email: String): Observable<Unit>
    fun confirmFacebookEmail(email: String, facebookToken: String): Observable<SessionResponse>
    fun changeFacebookEmail(email: String, facebookToken: String): Observable<SessionResponse>
    fun confirmationGoogleEmail(email: String, googleToken: String): Observable<SessionResponse>
    fun confirmEmail(token: String): Observable<Unit>
    fun confirmPassword(password: String, token: String): Observable<Unit>
    fun changePassword(currentPassword: String, newPassword: String): Observable<Unit>
    fun sendLGPDConsent(userConsent: PrivacyTermsOptIn): Observable<Unit>
    fun updateProfile(request: UserUpdateProfileRequest): Observable<UserResponse>
}
