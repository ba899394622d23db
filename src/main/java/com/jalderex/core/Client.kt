/*
 * Settings passed to Alfred.init; debug defaults to false.
 */
package com.jalderex.core

class Client(
    val clientSecret: String,
    val portal: Portal,
    val appVersion: String,
    val debug: Boolean = false
)
