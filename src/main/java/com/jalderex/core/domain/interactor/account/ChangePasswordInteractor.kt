/*
 * Changes the signed-in user's password after three local checks. The first check that fails
 * returns an error Observable before AccountRepository is reached. The checks run in a fixed
 * order: the new password's format, its match with the confirmation, then its difference from the
 * current password. The server's 403 becomes CurrentPasswordInvalidException, and other HTTP codes
 * and non-HTTP errors pass through unchanged.
 */
package com.jalderex.core.domain.interactor.account

import com.google.gson.Gson
import com.jalderex.core.domain.entity.account.PasswordError
import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.interactor.common.ValidatePasswordInteractor
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

import retrofit2.HttpException

class ChangePasswordInteractor(
    private val accountRepository: AccountRepository,
    private val validatePasswordInteractor: ValidatePasswordInteractor
) {

    fun execute(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Observable<Unit> = when {
        // Format comes first. So if the validator rejects the new password and the confirmation
        // also differs, the result is PasswordInvalidException, not a mismatch.
        !validatePasswordInteractor.execute(newPassword) ->
            Observable.error(AccountException.PasswordInvalidException())

        newPassword != confirmPassword ->
            Observable.error(AccountException.NewPasswordMatchesException())

        // This is reached only when the new password and its confirmation match, so being equal to
        // the current password means nothing would change.
        currentPassword == newPassword ->
            Observable.error(AccountException.SamePasswordException())

        else ->
            accountRepository.changePassword(currentPassword, newPassword)
                .onErrorResumeNext { it: Throwable ->
                    when (it) {
                        is HttpException -> {
                            Gson().run {
                                it.response()?.errorBody()?.string().run {
                                    // A null body string yields a null PasswordError from Gson,
                                    // which the 403 branch below handles.
                                    fromJson(this, PasswordError::class.java)
                                }.run {
                                    when (it.response()?.code()) {
                                        // The server's message from the parsed PasswordError is
                                        // carried in the exception, or the HTTP status message when
                                        // the body holds none.
                                        403 ->
                                            Observable.error(AccountException.CurrentPasswordInvalidException(this?.error ?: it.message()))
                                        else -> Observable.error(it)
                                    }
                                }
                            }
                        }
                        else -> Observable.error(it)
                    }
                }
    }

}
