/*
 * Session tokens read from snake_case JSON keys; the tokens are declared non-null, while
 * expires_in is nullable.
 */
package com.jalderex.core.domain.entity.account.response

import com.google.gson.annotations.SerializedName

data class SessionResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Long?
)
