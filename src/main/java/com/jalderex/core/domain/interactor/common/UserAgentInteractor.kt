/*
 * Supplies a user-agent string; implementations decide how it is built.
 */
package com.jalderex.core.domain.interactor.common

interface UserAgentInteractor {
    fun execute(): String
}
