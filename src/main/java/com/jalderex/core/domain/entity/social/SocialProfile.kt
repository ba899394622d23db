package com.jalderex.core.domain.entity.social

import com.google.gson.annotations.SerializedName

/** A profile from a social sign-in: Facebook's Graph /me fields, or Google's account. */
class SocialProfile {
    var id: String? = null
    var name: String? = null
    @SerializedName("first_name") var firstName: String? = null
    @SerializedName("last_name") var lastName: String? = null
    var link: String? = null
    var email: String? = null
    var idGoogle: String? = null
    var accessToken: String? = null
}
