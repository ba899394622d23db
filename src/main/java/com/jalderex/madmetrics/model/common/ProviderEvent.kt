package com.jalderex.madmetrics.model.common

/**
 * One event as a provider receives it: its name and the flat parameters to send.
 */
data class ProviderEvent(val name: String, val params: Map<String, Any>) {

    /**
     * The parameters cut to a provider's limits: keys to maxKeyLength characters, values (as text)
     * to maxValueLength characters.
     */
    fun limitedParams(maxKeyLength: Int, maxValueLength: Int): Map<String, Any?> =
        params.entries.associate { (key, value) -> key.take(maxKeyLength) to value.toString().take(maxValueLength) }
}
