/*
 * Returns the user held by AccountLocalRepository, or null, without going through
 * AccountRepository.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.data.datasource.local.account.AccountLocalRepository
import com.jalderex.core.domain.entity.account.response.UserResponse

class LocalUserProfileInteractor(
    private val accountRepository: AccountLocalRepository
) {

    fun execute(): UserResponse? = accountRepository.getUser()
}
