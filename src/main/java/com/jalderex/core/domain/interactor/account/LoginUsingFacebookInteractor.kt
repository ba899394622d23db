/*
 * Returns the local account repository's isFacebookLogin flag, read on each call.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.data.datasource.local.account.AccountLocalRepository

class LoginUsingFacebookInteractor(private val localRepository: AccountLocalRepository) {

    fun execute(): Boolean {
        return localRepository.isFacebookLogin
    }

}
