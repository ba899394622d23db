/*
 * A user's account data: name, uuid, e-mail and phone lists, and privacy-terms acceptance; every
 * field is nullable and defaults to null.
 */
package com.jalderex.core.domain.entity.account.response

import com.jalderex.core.domain.entity.account.Email
import com.jalderex.core.domain.entity.account.Phone
import com.jalderex.core.domain.entity.account.PrivacyTermsOptIns

data class UserResponse(
    val name: String? = null,
    val uuid: String? = null,
    val emails: List<Email>? = null,
    val phones: List<Phone>? = null,
    val privacyTermsOptIns: PrivacyTermsOptIns? = null
)
