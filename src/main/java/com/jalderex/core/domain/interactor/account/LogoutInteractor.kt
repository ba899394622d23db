/*
 * Hands logout straight to the repository and returns its stream, with no checks or error mapping.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.repository.AccountRepository
import io.reactivex.Observable

class LogoutInteractor (private val accountRepository: AccountRepository) {

    fun execute(): Observable<Unit> {
        return accountRepository.logout()
    }

}
