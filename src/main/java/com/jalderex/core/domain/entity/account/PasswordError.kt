package com.jalderex.core.domain.entity.account

/** Error body of the account server's password change answers. */
data class PasswordError(val error: String?)
