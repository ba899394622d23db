/*
 * Loads the user profile through AccountRepository only while a user is logged in, and otherwise
 * emits UserNotLoggedException. The forceUpdate flag is passed along and defaults to false.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.entity.account.response.UserResponse
import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.repository.AccountRepository

import io.reactivex.Observable

class LoadProfileInteractor(private val accountRepository: AccountRepository) {

    fun execute(forceUpdate: Boolean = false): Observable<UserResponse> {
        // The login state is read when execute is called, not on subscription.
        return when (accountRepository.isLogged()) {
            true -> accountRepository.loadProfile(forceUpdate)
            else -> Observable.error(AccountException.UserNotLoggedException())
        }
    }
}
