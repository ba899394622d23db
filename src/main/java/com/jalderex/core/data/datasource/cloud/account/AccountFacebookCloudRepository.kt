/*
 * Facebook sign-in calls on the account server. Each POSTs a body map the caller builds, along
 * with the shared X-Application and X-Portal headers. login and emailConfirmation answer with a
 * session, while checkIfAccountExists signals only success or an error.
 */
package com.jalderex.core.data.datasource.cloud.account

import com.jalderex.core.data.datasource.cloud.account.AccountCloudRepository.Companion.APPLICATION
import com.jalderex.core.data.datasource.cloud.account.AccountCloudRepository.Companion.PORTAL
import com.jalderex.core.domain.entity.account.response.SessionResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The account server's Facebook sign-in: requestParams holds the Facebook access_token (and an email). */
interface AccountFacebookCloudRepository {

    /**
     * The path contains /oauth/, the segment LoginInterceptor matches to send Basic client
     * credentials.
     */
    @POST("v1/oauth/facebook")
    fun login(
        @Body requestParams: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<SessionResponse>

    @POST("v1/facebook/check")
    fun checkIfAccountExists(
        @Body requestParams: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<Unit>

    /**
     * This path is also under /oauth/, and it yields a session just as login does.
     */
    @POST("v1/oauth/facebook/email-confirmation")
    fun emailConfirmation(
        @Body requestParams: Map<String, String>,
        @Header(APPLICATION) applicationToken: String,
        @Header(PORTAL) portalSource: String
    ): Observable<SessionResponse>
}
