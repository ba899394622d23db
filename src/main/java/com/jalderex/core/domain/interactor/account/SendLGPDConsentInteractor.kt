/*
 * Sends a fixed PrivacyTermsOptIn(true, "v2") consent through the repository, the same values
 * SignUpInteractor attaches to new sign-up requests.
 */
package com.jalderex.core.domain.interactor.account

import com.jalderex.core.domain.entity.account.request.PrivacyTermsOptIn
import com.jalderex.core.domain.repository.AccountRepository
import io.reactivex.Observable

class SendLGPDConsentInteractor(val accountRepository: AccountRepository) {
    fun execute(): Observable<Unit> {
        return accountRepository.sendLGPDConsent(PrivacyTermsOptIn(true, "v2"))
    }
}
