/*
 * Validates a User's sign-up fields in a fixed order and either sets the matching failure state or
 * sends a sign-up request, then reports success or the error as a NewAccountState. The interactor
 * comes lazily from Koin, and each request's subscription stays in disposables until the view
 * model is cleared.
 */
package com.project.vivareal.newAccount

import android.text.TextUtils
import com.jalderex.core.domain.entity.account.request.PrivacyTermsOptIn
import com.jalderex.core.domain.entity.account.request.UserRequest
import com.jalderex.core.domain.interactor.account.SignUpInteractor
import com.project.vivareal.core.common.EmailUtil
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.pojos.User
import com.project.vivareal.core.common.BaseViewModel
import org.koin.java.KoinJavaComponent

class NewAccountViewModel : BaseViewModel<NewAccountState>(
    initialState = NewAccountState.Normal
) {
    private val signUpInteractorLazy: Lazy<SignUpInteractor> =
            KoinJavaComponent.inject(SignUpInteractor::class.java)

    /**
     * Resolved on first access, so only a sign-up that passes every check looks it up.
     */
    private val signUpInteractor get() = signUpInteractorLazy.value

    fun signUp(user : User) {

        // Checks run top to bottom and the first failure wins; a non-empty but malformed email
        // also gives EmptyUserEmail, and a 5-character password gives PasswordWrongFormat.
        when {
            TextUtils.isEmpty(user.name) -> _state.value = NewAccountState.EmptyUserName
            !EmailUtil.isValidEmailAddress(user.email) -> _state.value = NewAccountState.EmptyUserEmail
            user.password.length < 6 -> _state.value = NewAccountState.PasswordWrongFormat
            else -> {
                val userRequest = UserRequest(
                        name = user.name,
                        email = user.email,
                        password = user.password,
                        optIn = PrivacyTermsOptIn(
                                optIn = true,
                                privacyTermsVersion = "v2"
                        )
                )
                disposables.add(
                        signUpInteractor.execute(userRequest)
                                .mainThreadSafe()
                                .subscribe(
                                        {
                                            // Success carries the User that was passed in, not a
                                            // server response.
                                            _state.postValue(NewAccountState.Success(user))
                                        },
                                        {
                                            _state.value = NewAccountState.Error(it)
                                        }
                                )
                )
            }
        }
    }

    override fun onCleared() {
        // Disposing first keeps pending sign-up callbacks from changing state after clearing.
        disposables.dispose()
        super.onCleared()
    }
}
