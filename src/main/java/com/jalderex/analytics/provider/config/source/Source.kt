package com.jalderex.analytics.provider.config.source

/**
 * Where the events of one product go, by environment; null when it has no address there.
 */
interface Source {
    fun apiURL(environment: Environment): String?
}
