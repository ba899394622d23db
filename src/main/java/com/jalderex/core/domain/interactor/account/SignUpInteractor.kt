/*
 * Registers a user by checking name, email and password in that order, attaching a privacy opt-in
 * to the request, and then calling the repository's signUp. The first failed check returns its
 * AccountException at once, so later checks and the network call are skipped. Any HTTP 400 from
 * sign-up becomes EmailAlreadyExistsException carrying the error text parsed from the FieldErrors
 * body; all other failures pass through unchanged.
 */
package com.jalderex.core.domain.interactor.account

import com.google.gson.Gson
import com.jalderex.core.domain.entity.account.FieldErrors
import com.jalderex.core.domain.entity.account.request.PrivacyTermsOptIn
import com.jalderex.core.domain.entity.account.request.UserRequest
import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.interactor.common.ValidateEmailInteractor
import com.jalderex.core.domain.interactor.common.ValidateNameInteractor
import com.jalderex.core.domain.interactor.common.ValidatePasswordInteractor
import com.jalderex.core.domain.repository.AccountRepository
import io.reactivex.Observable
import retrofit2.HttpException

class SignUpInteractor(
    private val accountRepository: AccountRepository,
    private val validateEmailInteractor: ValidateEmailInteractor,
    private val validatePasswordInteractor: ValidatePasswordInteractor,
    private val validateNameInteractor: ValidateNameInteractor
) {
    
    fun execute(request: UserRequest): Observable<Unit> {
        
        if (!validateNameInteractor.execute(request.name))
            return Observable.error(AccountException.NameInvalidException())

        if (!validateEmailInteractor.execute(request.email))
            return Observable.error(AccountException.EmailInvalidException())
        
        if (!validatePasswordInteractor.execute(request.password))
            return Observable.error(AccountException.PasswordInvalidException())

        // This changes the caller's request object in place; because it runs after validation, a
        // rejected request is left untouched.
        request.privacyTermsOptIn = PrivacyTermsOptIn(true,  "v2")
        
        return accountRepository.signUp(request)
            .onErrorResumeNext({ throwable: Throwable? ->
                if (throwable is HttpException) {
                    val response = throwable.response()
                    val gson = Gson()
                    // Unlike login, a body that cannot be parsed does not stop the mapping;
                    // fieldError just stays null.
                    val fieldError: FieldErrors? = try {
                        gson.fromJson(response?.errorBody()?.string(), FieldErrors::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    when (response?.code()){
                        // Every 400 maps here whatever its body says; a missing body or error
                        // field gives an empty message.
                        400 -> return@onErrorResumeNext Observable.error(AccountException.EmailAlreadyExistsException(fieldError?.error ?: ""))
                    }

                }
                return@onErrorResumeNext Observable.error(throwable)
            })
    }
    
}
