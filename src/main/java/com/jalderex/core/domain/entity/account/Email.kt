/*
 * An account e-mail address and whether it is verified; both nullable.
 */
package com.jalderex.core.domain.entity.account

data class Email(val email: String?, val verified: Boolean?)
