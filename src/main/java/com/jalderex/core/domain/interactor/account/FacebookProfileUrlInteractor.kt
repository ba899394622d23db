/*
 * Gives the current Facebook profile's 72 by 72 picture URI, or null without a profile.
 */
package com.jalderex.core.domain.interactor.account

import android.net.Uri

import com.facebook.Profile

class FacebookProfileUrlInteractor {
    fun execute(): Uri? = Profile.getCurrentProfile()?.getProfilePictureUri(72, 72)
}
