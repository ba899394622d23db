/*
 * Confirms the email for a Facebook login by passing the email and token straight to
 * AccountRepository. No validation or error mapping happens here, so repository errors surface as
 * emitted.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

class ConfirmFacebookEmailInteractor(
    private val accountRepository: AccountRepository
) {
    fun execute(email: String, facebookToken: String): Observable<SessionResponse> =
        accountRepository.confirmFacebookEmail(
            email = email,
            facebookToken = facebookToken
        )
}
