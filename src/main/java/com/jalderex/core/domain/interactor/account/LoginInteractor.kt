/*
 * Logs a user in by checking the email and password locally, then calling the repository and
 * turning certain HTTP failures into typed AccountException errors. A failed local check returns
 * an error Observable at once, so the repository is never called. When the login stream fails with
 * an HttpException, the error body is parsed as AccountError JSON, and the status code plus text
 * found in its description pick the exception. Any other failure is re-emitted unchanged, and so
 * is an HTTP failure whose body is missing or cannot be parsed.
 */
package com.jalderex.core.domain.interactor.account

import com.google.gson.Gson
import com.jalderex.core.domain.entity.account.AccountError
import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.interactor.common.ValidateEmailInteractor
import com.jalderex.core.domain.interactor.common.ValidatePasswordInteractor
import com.jalderex.core.domain.repository.AccountRepository
import io.reactivex.Observable
import retrofit2.HttpException

class LoginInteractor(
    private val accountRepository: AccountRepository,
    private val validateEmailInteractor: ValidateEmailInteractor,
    private val passwordInteractor: ValidatePasswordInteractor) {

    fun execute(email: String, password: String): Observable<SessionResponse> {

        // The email is checked first, so if both values are invalid only EmailInvalidException is
        // emitted.
        if (!validateEmailInteractor.execute(email)) {
            return Observable.error(AccountException.EmailInvalidException())
        }
        if (!passwordInteractor.execute(password)) {
            return Observable.error(AccountException.PasswordInvalidException())
        }
        // The mapping below only covers errors from the repository stream; onErrorResumeNext swaps
        // each one for a new error Observable.
        return accountRepository.login(email, password)
            .onErrorResumeNext({ throwable: Throwable? ->
                if (throwable is HttpException) {
                    val response = throwable.response()
                    val gson = Gson()
                    val accountError = try {
                        // A parse exception is caught and gives null, and Gson also returns null
                        // for a null body; in both cases the elvis below re-emits the original
                        // error.
                        gson.fromJson(response?.errorBody()?.string(), AccountError::class.java)
                    } catch (e: Exception) {
                        null
                    } ?: return@onErrorResumeNext Observable.error(throwable)

                    // Example: a 400 whose description contains "Bad credentials" becomes
                    // CredentialsExceptions, while a 400 with any other description falls through
                    // to the original HttpException.
                    when (response?.code()) {
                        400 -> {
                            if (accountError.description.contains("Bad credentials")) {
                                return@onErrorResumeNext Observable.error(
                                    AccountException.CredentialsExceptions(
                                        accountError.description
                                    )
                                )
                            }
                        }

                        401 -> {
                            // This check runs before the "not verified" one, so a description
                            // containing both gives TemporaryPasswordMatchesException.
                            if (accountError.description.contains("temporary-password-matches"))
                                return@onErrorResumeNext Observable.error(
                                    AccountException.TemporaryPasswordMatchesException(
                                        accountError.description
                                    )
                                )
                            if (accountError.description.contains("not verified"))
                                return@onErrorResumeNext Observable.error(
                                    AccountException.EmailNotVerifiedException(
                                        accountError.description
                                    )
                                )
                        }
                    }
                }
                // Reached for non-HTTP errors, for codes other than 400 and 401, and for
                // descriptions that match none of the checks.
                return@onErrorResumeNext Observable.error(throwable)
            })
    }
}
