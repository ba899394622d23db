/*
 * Models the states of creating an account: a resting state, one per failed input check, a success
 * carrying the user, an error, and a progress flag.
 */
package com.project.vivareal.newAccount

import com.project.vivareal.pojos.User

sealed class NewAccountState {
    object Normal: NewAccountState()
    object EmptyUserName: NewAccountState()
    object EmptyUserEmail: NewAccountState()
    object PasswordWrongFormat: NewAccountState()
    class Success(val user: User): NewAccountState()
    class Error(val ex: Throwable): NewAccountState()
    class Progress: NewAccountState() {
        var inProgress: Boolean = false
    }
}
