/*
 * Deployment environments for which a Source gives an events address, possibly null.
 */
package com.jalderex.analytics.provider.config.source

enum class Environment {
    PROD, QA
}
