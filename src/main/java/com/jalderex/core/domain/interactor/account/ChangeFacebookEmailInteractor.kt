/*
 * Changes the email tied to a Facebook login and yields the resulting session. Two local checks
 * run when execute is called, not on subscription, and either one short-circuits into an error
 * Observable. AccountRepository is reached only when both pass. HTTP failures from that call
 * become AccountException subtypes by status code, and all other failures pass through untouched.
 */
package com.jalderex.core.domain.interactor.account

import com.google.gson.Gson
import com.jalderex.core.domain.entity.account.FieldErrors
import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.interactor.common.ValidateEmailInteractor
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

import retrofit2.HttpException

class ChangeFacebookEmailInteractor(
    private val validateEmailInteractor: ValidateEmailInteractor,
    private val accountRepository: AccountRepository
) {

        fun execute(
            email: String,
            emailConfirm: String,
            facebookToken: String
        ): Observable<SessionResponse> = when {
            // This is checked before the format, so differing inputs give SameEmailException even
            // when the email is also invalid.
            email != emailConfirm ->
                Observable.error(AccountException.SameEmailException())

            !validateEmailInteractor.execute(email) ->
                Observable.error(AccountException.EmailInvalidException())

            else -> accountRepository.changeFacebookEmail(email, facebookToken)
                .onErrorResumeNext { it: Throwable ->
                    when (it) {
                        is HttpException -> {
                            // The error body is read as text and parsed into FieldErrors. A
                            // missing body gives a null string, which Gson turns into a null
                            // result rather than an error.
                            Gson().run {
                                it.response()
                                    ?.errorBody()
                                    ?.string()
                                    .run {
                                        fromJson(this, FieldErrors::class.java)
                                    }.run {
                                        // Inside these run blocks, this is the parsed FieldErrors,
                                        // which may be null, while it is still the HttpException.
                                        when (it.response()
                                            ?.code()) {
                                            // When the parsed body has no message, the exception
                                            // gets an empty string instead of null.
                                            400 ->
                                                Observable.error(AccountException.EmailAlreadyExistsException(this?.error
                                                    ?: ""))
                                            422 ->
                                                Observable.error(AccountException.EmailNotVerifiedException())
                                            else -> Observable.error(it)
                                        }
                                    }
                            }
                        }
                        else ->
                            Observable.error(it)
                    }
                }
        }

}
