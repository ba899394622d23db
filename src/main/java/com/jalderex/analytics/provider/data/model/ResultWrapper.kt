package com.jalderex.analytics.provider.data.model

/**
 * The outcome of a call: done, not reached (kept to try again), or refused by the server.
 */
sealed class ResultWrapper {
    data class Success(val value: Any?) : ResultWrapper()
    object NetworkError : ResultWrapper()
    data class GenericError(val code: Int? = null, val error: String? = null) : ResultWrapper()
}
