package com.jalderex.core

/**
 * The one setting that points every back end at another server: the system property
 * `vivareal.server` (e.g. `http://127.0.0.1:8080`). Each host is then served under its own path,
 * `https://account-api.example/v1` becoming `http://127.0.0.1:8080/account-api.example/v1`.
 * Unset, a URL stays as written.
 */
object ServerUrl {

    const val PROPERTY = "vivareal.server"

    @JvmStatic
    fun of(url: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/') ?: return url
        return server + "/" + url.substringAfter("://")
    }
}
