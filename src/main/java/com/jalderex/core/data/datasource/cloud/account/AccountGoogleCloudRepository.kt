/*
 * Google sign-in calls on the account server, shaped like the Facebook ones. Each POSTs a body map
 * the caller builds, with X-Application and X-Portal headers. login and emailConfirmation return a
 * session; checkIfAccountExists returns only completion or an error.
 */
package com.jalderex.core.data.datasource.cloud.account

import com.jalderex.core.data.datasource.cloud.account.AccountCloudRepository.Companion.APPLICATION
import com.jalderex.core.data.datasource.cloud.account.AccountCloudRepository.Companion.PORTAL
import com.jalderex.core.domain.entity.account.response.SessionResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The account server's Google sign-in: requestParams holds the Google access_token (and an email). */
interface AccountGoogleCloudRepository {

    /**
     * Under /oauth/, so LoginInterceptor's Basic client credentials replace any bearer token here.
     */
    @POST("v1/oauth/google")
    fun login(
        @Body requestParams: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<SessionResponse>

    @POST("v1/google/check")
    fun checkIfAccountExists(
        @Body requestParams: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<Unit>

    /**
     * Also under /oauth/, answering with a session like login.
     */
    @POST("v1/oauth/google/email-confirmation")
    fun emailConfirmation(
        @Body requestParams: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<SessionResponse>
}
