/*
 * Declares a synchronous logout with no result or stream.
 */
package com.jalderex.core.domain.repository

interface SocialRepository {
    fun logout()
}
