/*
 * Fetches the social profile for a Facebook access token and delivers it to a callback rather than
 * returning it.
 */
package com.jalderex.core.data.repository

import com.facebook.AccessToken
import com.jalderex.core.domain.entity.social.SocialProfile

interface FacebookGraphRepository {
    fun meRequest(accessToken: AccessToken, callback: (socialProfile: SocialProfile) -> Unit)
}
