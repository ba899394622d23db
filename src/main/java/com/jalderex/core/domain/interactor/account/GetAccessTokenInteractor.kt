/*
 * Returns the stored access token, or null, from an AccountRepository that Koin injects lazily on
 * first use.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.repository.AccountRepository

import org.koin.core.KoinComponent
import org.koin.core.inject

class GetAccessTokenInteractor : KoinComponent {

    private val accountRepository: AccountRepository by inject()

    fun execute(): String? = accountRepository.getAccessToken()
}
