/*
 * The privacy-terms acceptance flag carried inside UserResponse.
 */
package com.jalderex.core.domain.entity.account

data class PrivacyTermsOptIns(val accepted: Boolean)
