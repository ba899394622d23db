package com.project.vivareal.listener

/**
 * Told when the user logs out, so saved and recommended lists can be cleared.
 */
interface UserManagerListener {
    fun onLogoutClicked()
}
