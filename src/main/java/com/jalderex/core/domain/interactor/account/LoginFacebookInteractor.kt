/*
 * Logs in with a Facebook token by delegating straight to AccountRepository. Any error, HTTP or
 * otherwise, reaches the subscriber without being mapped.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

class LoginFacebookInteractor(
    private val accountRepository: AccountRepository
) {
    fun execute(facebookToken: String): Observable<SessionResponse> =
        accountRepository.loginFacebook(facebookToken)
}
