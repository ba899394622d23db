/*
 * Adds two headers to DefaultInterceptor's: the client's portal value, and a signature over the
 * UTF-8 request body that generateHash computes with the client secret.
 */
package com.jalderex.core.data.datasource.cloud.interceptor

import com.jalderex.core.Client
import com.jalderex.core.domain.ext.generateHash
import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor
import com.jalderex.core.domain.interactor.common.GetCUIDInteractor
import com.jalderex.core.domain.interactor.common.UserAgentInteractor
import okhttp3.Request
import okio.Buffer

/** The first lead API's requests: as DefaultInterceptor, signed with the client secret (HMAC-SHA256 of the body). */
class AldoV1Interceptor(
    userAgentInteractor: UserAgentInteractor,
    getCUIDInteractor: GetCUIDInteractor,
    getAccessTokenInteractor: GetAccessTokenInteractor,
    private val client: Client
) : DefaultInterceptor(userAgentInteractor, getCUIDInteractor, getAccessTokenInteractor) {

    override fun headers(request: Request): Request.Builder {
        // Copies the body into a buffer to read it as text; a request without a body is signed
        // over an empty string.
        val body = Buffer().also { request.body()?.writeTo(it) }.readUtf8()
        // If generateHash returns null, orEmpty sends the signature header empty instead of
        // failing.
        return super.headers(request)
            .header(CLIENT, client.portal.value)
            .header(SIGNATURE, generateHash(client.clientSecret, body).orEmpty())
    }

    companion object {
        const val CLIENT = "X-Client"
        const val SIGNATURE = "X-Signature"
    }
}
