package com.jalderex.core.domain.entity.account

/** Error body of the account server's sign-up and e-mail change answers. */
data class FieldErrors(val error: String?)
