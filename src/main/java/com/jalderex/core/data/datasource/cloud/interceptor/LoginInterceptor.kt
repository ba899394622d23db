package com.jalderex.core.data.datasource.cloud.interceptor

import com.jalderex.core.Client
import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor
import com.jalderex.core.domain.interactor.common.GetCUIDInteractor
import com.jalderex.core.domain.interactor.common.UserAgentInteractor
import okhttp3.Credentials
import okhttp3.Request

/**
 * The account server's requests: as DefaultInterceptor, but the token requests (the paths under
 * oauth/) are authorised by the app's own client credentials (portal value and client secret).
 */
class LoginInterceptor(
    userAgentInteractor: UserAgentInteractor,
    getCUIDInteractor: GetCUIDInteractor,
    getAccessTokenInteractor: GetAccessTokenInteractor,
    private val client: Client
) : DefaultInterceptor(userAgentInteractor, getCUIDInteractor, getAccessTokenInteractor) {

    override fun headers(request: Request): Request.Builder = super.headers(request).apply {
        if (request.url().encodedPath().contains("/oauth/")) {
            header(AUTHORIZATION, Credentials.basic(client.portal.value, client.clientSecret))
        }
    }
}
