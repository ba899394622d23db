/*
 * Moves a logged-in user's stored token into the current account storage and marks the user as
 * migrated in system preferences. migrateUserToken acts only while the migrated flag is unset and
 * a user is logged in. In that case it saves the old access token, reloads the profile and turns
 * it into the local user with the stored provider. The flag is set only when that profile load
 * succeeds. A failed load logs the user out and records the error instead. The interactors and
 * LoginViewModel are resolved lazily from Koin.
 */
package com.project.vivareal.account

import android.content.Context
import com.jalderex.core.domain.interactor.account.LoadProfileInteractor
import com.jalderex.core.domain.interactor.account.SaveAccessTokenInteractor
import com.project.vivareal.VivaApplication
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.login.LoginViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.koin.java.KoinJavaComponent.inject

class TokenMigration {

    private val saveAccessTokenInteractor: SaveAccessTokenInteractor by inject(
            SaveAccessTokenInteractor::class.java
    )
    private val loadProfileInteractor: LoadProfileInteractor by inject(
            LoadProfileInteractor::class.java
    )
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val loginViewModel: LoginViewModel by inject(LoginViewModel::class.java)

    fun migrateUserToken(context: Context, mSourceScreen: String) {
        // Users who are already migrated, or not logged in, have nothing to move, so they are only
        // flagged as migrated.
        if (!VivaApplication.getInstance()
                .systemPreferences.isUserMigrated &&
                VivaApplication.getInstance().userController.isUserLogged) {
            val oldToken = VivaApplication.getInstance().systemPreferences.loadToken()
            val oldProvider = VivaApplication.getInstance().systemPreferences.userAccountProvider()
            // A null or empty token skips the whole step and leaves the flag unset, so the check
            // repeats on a later call.
            if (oldToken != null && oldToken.accessToken.isNotEmpty()) {
                saveAccessTokenInteractor.execute(oldToken.accessToken)
                disposables.add(loadProfileInteractor.execute(true)
                        .subscribe(Consumer {

                            // A null stored provider becomes "VR" before the user is built.
                            val provider = oldProvider ?: "VR"
                            loginViewModel.toUser(it, provider)
                            setUserMigrated()
                        }, Consumer {
                            VivaApplication.getInstance().userController.logout(context)
                            ErrorHandler.recordException(it)
                        }))
            }
        } else {
            setUserMigrated()
        }
    }

    private fun setUserMigrated() {
        VivaApplication.getInstance().systemPreferences.setUserAsMigrated()
    }
}
