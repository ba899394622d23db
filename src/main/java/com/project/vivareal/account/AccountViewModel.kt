/*
 * Runs the account screen's logout and reports its progress and result as AccountScreenState
 * values through the inherited _state. logout wraps the interactor's Completable so that
 * Progress(true) is posted on subscribe and Progress(false) when it ends. On success it clears the
 * local session, sends the analytics event and posts LogOut. On failure it records the error and
 * posts LogOutError.
 */
package com.project.vivareal.account

import android.content.Context
import com.jalderex.core.domain.interactor.account.LogoutInteractor
import com.jalderex.madmetrics.events.consumers.account.LogoutEvent
import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.common.BaseViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class AccountViewModel(
        private val logoutInteractor: LogoutInteractor,
        private val userController: UserController,
        private val analytics: Analytics
) : BaseViewModel<AccountScreenState>(AccountScreenState.Idle) {

    fun isLoggedIn() = userController.isUserLogged

	fun logout(context: Context, userController: UserController, event: LogoutEvent) {
        // doFinally runs after completion, after an error and on disposal, so the loading flag is
        // reset on every exit path.
        val requestCompletable = logoutInteractor.execute()
                .doOnSubscribe(Consumer { _state.postValue(AccountScreenState.Progress(true)) })
                .doFinally(Action { _state.postValue(AccountScreenState.Progress(false)) })

        requestCompletable
                .mainThreadSafe()
                .subscribe(Consumer {
                    // The local session is cleared only after the interactor completes. On error
                    // the user stays logged in locally.
                    userController.logout(context)
                    analytics.sendEvent(event)
                    _state.postValue(AccountScreenState.LogOut)
                }, Consumer {
                    ErrorHandler.recordException(it)
                    _state.postValue(AccountScreenState.LogOutError)
                })
                .disposedBy(disposables)
    }
}
