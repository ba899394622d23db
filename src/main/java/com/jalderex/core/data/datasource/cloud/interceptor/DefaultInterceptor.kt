/*
 * An OkHttp interceptor that rebuilds each request with identifying headers before passing it down
 * the chain. Subclasses add headers by overriding headers and calling super first.
 */
package com.jalderex.core.data.datasource.cloud.interceptor

import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor
import com.jalderex.core.domain.interactor.common.GetCUIDInteractor
import com.jalderex.core.domain.interactor.common.UserAgentInteractor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** Sends the app's User-Agent, the device's CUID and, once logged in, the user's access token. */
open class DefaultInterceptor(
    private val userAgentInteractor: UserAgentInteractor,
    private val getCUIDInteractor: GetCUIDInteractor,
    private val getAccessTokenInteractor: GetAccessTokenInteractor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(headers(chain.request()).build())

    /**
     * header() replaces any existing value of the same name, so a subclass that sets Authorization
     * after super, as LoginInterceptor does, wins. Authorization is added only when the token is
     * non-null, as "Bearer <token>".
     */
    protected open fun headers(request: Request): Request.Builder = request.newBuilder()
        .header("User-Agent", userAgentInteractor.execute())
        .header(CUID, getCUIDInteractor.execute())
        .apply { getAccessTokenInteractor.execute()?.let { header(AUTHORIZATION, "Bearer $it") } }

    companion object {
        const val CUID = "X-Cuid"
        const val AUTHORIZATION = "Authorization"
    }
}
