/*
 * Builds a user-agent string from the client's portal source, then "-app-android-", then the
 * client's app version.
 */
package com.jalderex.core.domain.interactor.common

import com.jalderex.core.Client

class UserAgentInteractorImpl(private val client: Client) : UserAgentInteractor {

    override fun execute(): String = "${client.portal.source}-app-android-${client.appVersion}"

}
