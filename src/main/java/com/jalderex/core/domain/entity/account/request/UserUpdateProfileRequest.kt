/*
 * Profile update request: a nullable name and an optional phone list.
 */
package com.jalderex.core.domain.entity.account.request

import com.jalderex.core.domain.entity.account.Phone

data class UserUpdateProfileRequest(val name: String?, val phones: List<Phone>? = null)
