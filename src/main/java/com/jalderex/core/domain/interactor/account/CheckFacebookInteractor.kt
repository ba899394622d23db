/*
 * Asks AccountRepository whether a Facebook token belongs to an account and re-emits its result.
 * On failure, HTTP 422 becomes EmailNotVerifiedException and 404 becomes
 * FacebookNotExistsException. Any other status or non-HTTP error is passed on as it is.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

import retrofit2.HttpException

class CheckFacebookInteractor(private val accountRepository: AccountRepository) {
    fun execute(facebookToken: String): Observable<Unit> =
        accountRepository.checkIfFacebookAccountExists(facebookToken)
            .onErrorResumeNext { it: Throwable ->
                when (it) {
                    is HttpException -> when {
                        // The status is read with a safe call, so a missing response matches
                        // neither code and falls to else.
                        it.response()?.code() == 422 -> Observable.error(
                            AccountException.EmailNotVerifiedException()
                        )
                        it.response()?.code() == 404 -> Observable.error(
                            AccountException.FacebookNotExistsException()
                        )
                        else -> Observable.error(it)
                    }
                    else -> Observable.error(it)
                }
            }
}
