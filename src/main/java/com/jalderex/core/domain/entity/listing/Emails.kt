/*
 * Holds three optional email strings, and any of them may be null.
 */
package com.jalderex.core.domain.entity.listing

data class Emails(
    val billing: String?,
    val primary: String?,
    val shipping: String?
)
