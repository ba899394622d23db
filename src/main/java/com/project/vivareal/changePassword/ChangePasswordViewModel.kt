/*
 * Runs a password change and reports its progress as ChangePasswordState values through the
 * inherited state, which starts as Normal. A call posts Loading first, then Success or Error when
 * the interactor's result arrives. The subscription is kept in the shared disposables, so clearing
 * the view model stops any change that is still in flight.
 */
package com.project.vivareal.changePassword

import com.jalderex.core.domain.interactor.account.ChangePasswordInteractor
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

class ChangePasswordViewModel : BaseViewModel<ChangePasswordState>(ChangePasswordState.Normal) {
    private val interactor: ChangePasswordInteractor by KoinJavaComponent.inject(ChangePasswordInteractor::class.java)

    fun changeUserPassword(currentPassword: String, newPassword: String, confirmPassword: String) {
        // Loading is posted before the subscription starts, so observers see it even if the result
        // comes back at once.
        _state.postValue(ChangePasswordState.Loading(true))
        disposables.add(
                interactor.execute(currentPassword, newPassword, confirmPassword)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .doOnError(Consumer { _state.postValue(ChangePasswordState.Error(it)) })
                        .subscribe(Consumer { _state.postValue(ChangePasswordState.Success) },
                                Consumer { ErrorHandler.recordException(it) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
