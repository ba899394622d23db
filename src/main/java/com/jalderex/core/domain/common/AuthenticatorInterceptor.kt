package com.jalderex.core.domain.common

import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor
import com.jalderex.core.domain.interactor.account.RefreshTokenInteractor
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 to a request sent with the user's access token, refreshes the tokens and sends the
 * request once more with the new one. Gives up (the 401 stands) when the request carried no user
 * token, was already retried, or the refresh fails.
 */
class AuthenticatorInterceptor(
    private val refreshTokenInteractor: RefreshTokenInteractor,
    private val getAccessTokenInteractor: GetAccessTokenInteractor
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val sent = response.request().header("Authorization")
        if (sent == null || !sent.startsWith("Bearer ") || response.priorResponse() != null) return null
        synchronized(this) {
            // Another request may have refreshed the tokens meanwhile.
            val current = getAccessTokenInteractor.execute()
            val token = if (current != null && sent != "Bearer $current") current
            else runCatching { refreshTokenInteractor.execute() }.getOrNull()?.accessToken ?: return null
            return response.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
    }
}
