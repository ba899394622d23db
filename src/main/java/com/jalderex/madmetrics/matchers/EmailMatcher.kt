package com.jalderex.madmetrics.matchers

/**
 * Tells a value that holds an e-mail address, which third-party providers must not receive.
 */
class EmailMatcher(private val pattern: Regex) {

    fun matches(value: Any?): Boolean = value is String && pattern.containsMatchIn(value)

    companion object {
        val default = EmailMatcher(Regex("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"))
    }
}
