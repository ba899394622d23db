/*
 * Passes the token to the repository and returns whatever String or null it gives back.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.repository.AccountRepository

class SaveAccessTokenInteractor(val accountRepository: AccountRepository) {
    fun execute(token: String): String? = accountRepository.saveAccessToken(token)
}
