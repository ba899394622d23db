/*
 * An account phone number with its type; both may be null.
 */
package com.jalderex.core.domain.entity.account

data class Phone(val number: String?, val type: String?)
