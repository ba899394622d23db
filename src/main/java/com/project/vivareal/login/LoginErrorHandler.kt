/*
 * Turns a login failure into either the next screen or an alert. Unverified email, temporary
 * password and unknown Facebook account each open a follow-up activity. Bad credentials show a
 * fixed user-not-found warning. Any other error is logged through the injected error handler and
 * shown with its message, and a null error does nothing.
 */
package com.project.vivareal.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.jalderex.core.domain.exception.AccountException
import com.project.vivareal.R
import com.project.vivareal.activity.EmailConfirmationSentActivity
import com.project.vivareal.activity.FacebookEmailConfirmationActivity
import com.project.vivareal.activity.TemporaryPasswordActivity
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.GUIUtils
import com.project.vivareal.pojos.User
import kotlin.Lazy
import org.koin.java.KoinJavaComponent

object LoginErrorHandler {

    /**
     * Koin resolves the handler only on first access, so the lookup happens only when an
     * unexpected error is logged.
     */
    private val errorHandler: Lazy<ErrorHandler> = KoinJavaComponent.inject(ErrorHandler::class.java)

    @JvmStatic
    fun handle(context: Activity, e: Throwable?, user: User?) {
        when(e){
            is AccountException.EmailNotVerifiedException -> {
                // The confirmation screen needs the user's email, so without a user nothing
                // happens and the login screen stays open.
                user?.let {
                    context.startActivity(Intent(context, EmailConfirmationSentActivity::class.java).apply {
                        putExtra("com.project.vivareal.login.LoginActivity.EMAIL", user.email)
                    })
                    // Finishing the login activity removes it from the back stack, so back
                    // navigation skips it.
                    context.finish()
                }
            }
            is AccountException.TemporaryPasswordMatchesException -> {
                context.startActivity(Intent(context, TemporaryPasswordActivity::class.java))
                context.finish()
            }
            is AccountException.FacebookNotExistsException -> {
                // The launch is skipped while the activity is closing, so no screen is opened from
                // a dying activity.
                if (!context.isFinishing) {
                    FacebookEmailConfirmationActivity.launchActivity(context, user)
                }
            }
            is AccountException.CredentialsExceptions -> {
                GUIUtils.showAlertDialog(
                        context,
                        R.string.label_title_warning,
                        R.string.label_user_not_found,
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            }
            null -> Unit
            else -> {
                // Only a non-null message is logged, while the dialog below is shown even when the
                // message is null.
                e.message?.let {
                    errorHandler.value.log(it)
                }
                GUIUtils.showAlertDialog(
                        context,
                        R.string.label_unexpected_error,
                        e.message,
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            }
        }
    }

}
