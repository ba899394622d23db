/*
 * Sets a new password with a token after two local checks: the password must match its
 * confirmation, and the validator must accept it. If either check fails, an error Observable is
 * returned without calling AccountRepository.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.interactor.common.ValidatePasswordInteractor
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

class ConfirmPasswordInteractor(
    private val accountRepository: AccountRepository,
    private val passwordInteractor: ValidatePasswordInteractor
) {

    fun execute(newPassword: String, confirmPassword: String, token: String): Observable<Unit> {
        return when {
            // Match is tested before format here, the reverse of the order in
            // ChangePasswordInteractor.
            newPassword != confirmPassword ->
                Observable.error(AccountException.NewPasswordMatchesException())

            !passwordInteractor.execute(newPassword) ->
                Observable.error(AccountException.PasswordInvalidException())

            else -> accountRepository.confirmPassword(newPassword, token)
        }
    }
}
