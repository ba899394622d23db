/*
 * Sends the profile update request to the repository unchanged and returns its UserResponse
 * stream; nothing is checked here and errors are not mapped.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.entity.account.request.UserUpdateProfileRequest
import com.jalderex.core.domain.entity.account.response.UserResponse
import com.jalderex.core.domain.repository.AccountRepository
import io.reactivex.Observable

class UpdateProfileInteractor(private val accountRepository: AccountRepository) {

    fun execute(request: UserUpdateProfileRequest): Observable<UserResponse> {
        return accountRepository.updateProfile(request)
    }

}
