package com.project.vivareal.account

sealed class AccountScreenState {
    object Idle : AccountScreenState()

    /** State for when a logout has completed successfully. */
    object LogOut : AccountScreenState()

    /** State for when a logout has completed with an error. */
    object LogOutError : AccountScreenState()

    /**
     * Says whether the progress indicator should be visible; false asks for it to be hidden.
     */
    class Progress(val isLoading: Boolean) : AccountScreenState()
}
