/*
 * Returns the repository's refreshed session synchronously, possibly null; the repository comes
 * lazily from Koin rather than from the constructor.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.entity.account.response.SessionResponse
import com.jalderex.core.domain.repository.AccountRepository
import org.koin.core.KoinComponent
import org.koin.core.inject

class RefreshTokenInteractor : KoinComponent {

    val accountRepository: AccountRepository by inject()

    fun execute() : SessionResponse? {
        return accountRepository.refreshToken()
    }
}
