/*
 * Holds a user's two ids; only userId can be reassigned after creation.
 */
package com.jalderex.madmetrics.model.common

data class UserData(var userId: String?, val anonymousId: String?)
