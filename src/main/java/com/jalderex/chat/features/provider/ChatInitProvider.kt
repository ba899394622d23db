/*
 * Passes the provider's context to Chat.init from onCreate.
 */
package com.jalderex.chat.features.provider

import com.jalderex.chat.features.provider.InitProvider
import com.jalderex.chat.Chat

internal class ChatInitProvider : InitProvider(
    "ChatInitProvider"
) {
    override fun onCreate(): Boolean {
        // A null context skips Chat.init, but onCreate still returns true.
        context?.let {
            Chat.init(it)
        }
        return true
    }
}
