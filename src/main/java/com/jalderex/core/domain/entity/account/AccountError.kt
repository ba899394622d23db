package com.jalderex.core.domain.entity.account

/** Error body of the account server's login answers. */
data class AccountError(val description: String)
