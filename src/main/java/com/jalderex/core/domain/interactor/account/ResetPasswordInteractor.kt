/*
 * Sends a password reset for an email. An invalid email gives EmailInvalidException before the
 * repository is reached; otherwise the repository's stream is returned as it is, errors included.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.interactor.common.ValidateEmailInteractor
import com.jalderex.core.domain.repository.AccountRepository
import io.reactivex.Observable

class ResetPasswordInteractor(
    private val accountRepository: AccountRepository,
    private val validateEmailInteractor: ValidateEmailInteractor
) {
    fun execute(email: String): Observable<Unit> {
        if (!validateEmailInteractor.execute(email))
            return Observable.error(AccountException.EmailInvalidException())

        return accountRepository.resetPassword(email)
    }
}
