/*
 * Fills the one abstract hook of DomainModule by wrapping the given Client in a new
 * UserAgentInteractorImpl.
 */
package com.jalderex.core.di

import com.jalderex.core.Client
import com.jalderex.core.domain.interactor.common.UserAgentInteractor
import com.jalderex.core.domain.interactor.common.UserAgentInteractorImpl

internal class DomainModuleImpl : DomainModule {
    override fun provideUserAgentInteractor(client: Client): UserAgentInteractor {
        return UserAgentInteractorImpl(client)
    }
}
