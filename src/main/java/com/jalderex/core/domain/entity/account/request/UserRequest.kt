/*
 * Account request with name, e-mail and password; the privacy-terms consent stays settable later.
 */
package com.jalderex.core.domain.entity.account.request

class UserRequest(
    val name: String,
    val email: String,
    val password: String,
    optIn: PrivacyTermsOptIn? = null
) {
    var privacyTermsOptIn: PrivacyTermsOptIn? = optIn
}
