/*
 * Reports whether AccountRepository considers a user logged in, passing its answer through
 * unchanged.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.repository.AccountRepository

class LoggedInteractor(private val accountRepository: AccountRepository) {

    fun execute() = accountRepository.isLogged()
}
