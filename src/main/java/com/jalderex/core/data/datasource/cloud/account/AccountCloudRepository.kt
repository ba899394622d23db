/*
 * Retrofit calls to the account server. They return RxJava Observables except refreshToken, which
 * returns a Call that the caller executes or enqueues itself. Most calls send X-Application and
 * X-Portal headers with values the caller supplies; signUp sends only X-Portal, and
 * sendLGPDConsent sends neither. Paths containing /oauth/ are the ones LoginInterceptor matches,
 * and for those it sends Basic client credentials instead of a bearer token.
 */
package com.jalderex.core.data.datasource.cloud.account

import com.jalderex.core.domain.entity.account.request.PrivacyTermsOptIn
import com.jalderex.core.domain.entity.account.request.UserRequest
import com.jalderex.core.domain.entity.account.request.UserUpdateProfileRequest
import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.entity.account.response.UserResponse
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/** The account server: OAuth-style tokens, the user's profile, password and e-mail flows. */
interface AccountCloudRepository {

    /**
     * A password grant sent as form fields, with grantType supplied by the caller, whereas
     * refreshToken fixes its grant type in the path.
     */
    @FormUrlEncoded
    @POST("v1/oauth/token")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<SessionResponse>

    /**
     * grant_type is fixed in the query string, so only the refresh token goes in the form body.
     */
    @FormUrlEncoded
    @POST("v1/oauth/token?grant_type=refresh_token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Call<SessionResponse>

    /**
     * No user id is passed, because users/me depends on the Authorization header that
     * DefaultInterceptor adds when a token exists.
     */
    @GET("v1/users/me")
    fun loadProfile(@Header(APPLICATION) applicationToken: String, @Header(PORTAL) portalSource: String): Observable<UserResponse>

    /**
     * A PUT to the same users/me path as loadProfile, which also answers with a UserResponse.
     */
    @PUT("v1/users/me")
    fun updateProfile(
        @Body request: UserUpdateProfileRequest,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<UserResponse>

    /**
     * Creates an account; the result carries no body data, only completion or an error.
     */
    @POST("v1/users")
    fun signUp(@Body userRequest: UserRequest, @Header(PORTAL) portalSource: String): Observable<Unit>

    @POST("v1/logout")
    fun logout(@Header(APPLICATION) applicationToken: String, @Header(PORTAL) portalSource: String): Observable<Unit>

    /**
     * The caller builds the body's keys; this interface fixes only the path and headers, as it
     * does for the other map-bodied calls below.
     */
    @PUT("v1/users/me/password")
    fun changePassword(
        @Body changePasswordBody: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<Unit>

    @POST("v1/users/email-confirmation")
    fun confirmEmail(
        @Body confirmEmailBody: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<Unit>

    @POST("v1/users/password")
    fun confirmPassword(
        @Body confirmPasswordBody: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<Unit>

    @POST("v1/users/password-reset")
    fun resetPassword(
        @Body resetPasswordBody: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<Unit>

    /**
     * The opt-in object is sent as the PUT body, with no explicit headers at all.
     */
    @PUT("v1/users/me/privacy-terms-opt-in")
    fun sendLGPDConsent(@Body requestParams: PrivacyTermsOptIn): Observable<Unit>

    /**
     * These header names are imported by the Facebook and Google account interfaces, so renaming
     * them changes all three.
     */
    companion object {
        const val APPLICATION = "X-Application"
        const val PORTAL = "X-Portal"
    }
}
