/*
 * Maps an origin string to a chat subject, each of which carries a display label.
 */
package com.project.vivareal.core.enums

enum class ChatSubjectType (val display : String) {
    CHAT_BUTTON("CHAT BUTTON"), MESSAGES_PAGE("MESSAGES PAGE"), EMAIL("EMAIL"), UNKNOWN("");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "list" or any unlisted origin gives UNKNOWN.
         */
        fun valueFromOrigin (origin: String): ChatSubjectType {
            return when (origin) {
                "NOTIFICATION" -> CHAT_BUTTON
                "LIST" -> MESSAGES_PAGE
                "EMAIL" -> EMAIL
                else -> UNKNOWN
            }
        }
    }
}
