/*
 * Password-change screen states: idle, loading with a flag, success, or a failure that carries its
 * cause.
 */
package com.project.vivareal.changePassword

sealed class ChangePasswordState {
    object Normal : ChangePasswordState()
    object Success : ChangePasswordState()
    class Loading(val inProgress: Boolean) : ChangePasswordState()
    class Error(val error: Throwable) : ChangePasswordState()
}
