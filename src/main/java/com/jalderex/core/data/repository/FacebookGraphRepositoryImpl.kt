/*
 * Fetches the current Facebook user's profile with an asynchronous Graph API me request limited to
 * a fixed field list. It parses the returned JSON into a SocialProfile with Gson, attaches the
 * access token string, and hands the result to the caller's callback.
 */
package com.jalderex.core.data.repository

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.gson.Gson
import com.jalderex.core.domain.entity.social.SocialProfile

class FacebookGraphRepositoryImpl : FacebookGraphRepository {

    override fun meRequest(accessToken: AccessToken, callback: (socialProfile: SocialProfile) -> Unit) {
        val request: GraphRequest = GraphRequest.newMeRequest(
            accessToken,
            GraphRequest.GraphJSONObjectCallback { jsonObject, response ->
                val socialProfile :SocialProfile = Gson().fromJson(jsonObject.toString(), SocialProfile::class.java)
                socialProfile.accessToken = accessToken.token
                callback(socialProfile)
            }
        )

        val parameters = Bundle()
        // Only these fields come back in the JSON, so SocialProfile can fill only properties that
        // map to them.
        parameters.putString("fields", "id,name,first_name,last_name,link,email")
        request.setParameters(parameters)
        // Returns at once; the callback runs later, when the Graph response arrives.
        request.executeAsync()
    }
}
