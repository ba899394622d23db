/*
 * Privacy-terms consent serialized under the keys accepted and version; accepted simply reads
 * optIn.
 */
package com.jalderex.core.domain.entity.account.request

import com.google.gson.annotations.SerializedName

data class PrivacyTermsOptIn(
    @SerializedName("accepted") val optIn: Boolean,
    @SerializedName("version") val privacyTermsVersion: String
) {
    val accepted: Boolean get() = optIn
}
