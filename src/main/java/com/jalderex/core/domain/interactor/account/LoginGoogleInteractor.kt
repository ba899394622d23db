/*
 * Signs in with a Google token, choosing between login and email confirmation by what the
 * existence check reports.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

class LoginGoogleInteractor(
    private val accountRepository: AccountRepository
) {

    fun execute(googleToken: String, email: String): Observable<SessionResponse> =
        accountRepository.checkIfGoogleAccountExists(googleToken)
            .flatMap {
                when {
                    it -> accountRepository.loginGoogle(googleToken)
                    else -> accountRepository.confirmationGoogleEmail(email, googleToken)
                }
            }
}
