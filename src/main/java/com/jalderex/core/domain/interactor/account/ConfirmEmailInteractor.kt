/*
 * Confirms an email address with a token through AccountRepository. An HTTP 403 is mapped to
 * ExpiredTokenExceptions, and every other status or failure reaches the subscriber unchanged. This
 * lets callers tell a refused token apart from other trouble.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

import retrofit2.HttpException

class ConfirmEmailInteractor(
    private val accountRepository: AccountRepository
) {

    fun execute(
        token: String
    ): Observable<Unit> = accountRepository.confirmEmail(token)
        .onErrorResumeNext { it: Throwable ->
            when (it) {
                is HttpException -> {
                    when (it.response()?.code()) {
                        403 ->
                            Observable.error(AccountException.ExpiredTokenExceptions())
                        else -> Observable.error(it)
                    }
                }

                else -> Observable.error(it)
            }

        }
}
