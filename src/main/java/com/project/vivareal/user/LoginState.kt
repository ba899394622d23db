package com.project.vivareal.user

import com.project.vivareal.pojos.User

/**
 * The state of a sign-in run by LoginViewModel; an Error names the provider that failed.
 */
sealed class LoginState {
    object Normal : LoginState()
    class Loading(val isLoading: Boolean) : LoginState()
    class Error(val error: Throwable, val provider: String) : LoginState()
    class Success(val user: User) : LoginState()
}
