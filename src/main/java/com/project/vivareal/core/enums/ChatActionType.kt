/*
 * Names chat actions: login, and opening, leaving or sending in a dialog.
 */
package com.project.vivareal.core.enums

enum class ChatActionType {
    LOGIN, CHAT_DIALOG, CHAT_DIALOG_EXIT, CHAT_DIALOG_SEND
}
