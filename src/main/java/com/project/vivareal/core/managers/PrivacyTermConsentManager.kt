/*
 * Coordinates the user's privacy-terms consent. It shows the consent dialog, stores the answer in
 * SystemPreferences and, for logged-in users who accept, reports consent through
 * SendLGPDConsentInteractor. The dialog returns ACCEPTED or REFUSED through a callback, which a
 * caller can turn into the Boolean that sendPrivacyTermsUserConsent stores and sends.
 * userHasConsentWithPrivacyTerms reads the stored value back.
 */
package com.project.vivareal.core.managers

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalderex.core.domain.exception.AccountException
import com.jalderex.core.domain.interactor.account.SendLGPDConsentInteractor
import com.project.vivareal.core.R
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.common.Util
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.core.lgpd.LGPDStringProviderImpl
import com.project.vivareal.core.lgpd.PrivacyTermsTextFactory
import com.project.vivareal.core.ui.views.snackbar.IconifiedSnackbar
import io.reactivex.Observable

class PrivacyTermConsentManager(
        private val sendLGPDConsentInteractor: SendLGPDConsentInteractor,
        private val userController: UserController,
        private val systemPreferences: SystemPreferences
) {

    /**
     * Error emitted when an authenticated user declines. It is declared as an object, so
     * subscribers can compare it by identity.
     */
    object NotAcceptedPrivacyTermsError : Throwable()
    data class Result(
            val userConsent: Boolean
    )

    fun userHasConsentWithPrivacyTerms() =
            systemPreferences.userHasAlreadyConsentedToPrivacyTerms()

    /**
     * The preference is written before the authentication check, so the local answer is stored
     * even when the returned Observable errors. Logged-in users who accept get the interactor's
     * stream mapped to Result(true). Those who decline get NotAcceptedPrivacyTermsError. Anonymous
     * or logged-out users get UserNotLoggedException without the interactor being called.
     */
    fun sendPrivacyTermsUserConsent(userConsent : Boolean): Observable<Result> {
        systemPreferences.setUserHasAlreadyConsentedToPrivacyTerms(userConsent)
        return when {
            userIsAuthenticated() -> {
                when(userConsent){
                    true -> sendLGPDConsentInteractor.execute().map {
                        Result(userConsent = userConsent)
                    }
                    else -> Observable.error(NotAcceptedPrivacyTermsError)
                }

            }
            else -> Observable.error(AccountException.UserNotLoggedException())
        }
    }

    private fun privacyClickableSpan(context: Context?) = if (context != null) object:ClickableSpan(){
        override fun onClick(widget: View) {
            Util.showPrivacPolicyTab(context)
        }
    } else null

    private fun termClickableSpan(context: Context?) = if (context != null) object:ClickableSpan(){
        override fun onClick(widget: View) {
            Util.showTermsOfUseTab(context)
        }
    } else null

    /**
     * Both conditions must hold: the stored user must not be anonymous, and UserController must
     * report a login.
     */
    private fun userIsAuthenticated() = systemPreferences.loadUser().isAnonymous.not()
            && userController.isUserLogged()

    /**
     * With a null context no dialog is shown, and the callback receives REFUSED immediately.
     */
    fun showUserConsentDialog(context: Context?, onResult: (UserConsentDialogResult) -> Unit) {
            if (context != null) {
                val disclaimerText = PrivacyTermsTextFactory(LGPDStringProviderImpl(context)).messageText()

                // The inflated layout is cast safely to TextView, and LinkMovementMethod makes the
                // link spans in the disclaimer clickable.
                val viewTextMessage: TextView? = (LayoutInflater.from(context)
                        .inflate(
                                R.layout.textview_user_consent_message,
                                null
                        ) as? TextView).apply {
                    this?.text = disclaimerText
                    this?.movementMethod = LinkMovementMethod.getInstance()
                }

                AlertDialog.Builder(context).apply {
                    setTitle(R.string.user_consent_dialog_title)
                    setView(viewTextMessage)
                    setPositiveButton(R.string.user_consent_dialog_postive_bt) { _: DialogInterface, _: Int ->
                        onResult(UserConsentDialogResult.ACCEPTED)
                    }
                    setNegativeButton(R.string.user_consent_dialog_negative_bt) { _: DialogInterface, _: Int ->
                        onResult(UserConsentDialogResult.REFUSED)
                    }
                }.show()
                        ?: onResult(UserConsentDialogResult.REFUSED)
            } else onResult(UserConsentDialogResult.REFUSED)
    }

    /**
     * Does nothing when context is null. Otherwise it fills the consent message's placeholder with
     * the enter-action text and shows it in a snackbar with a warning icon.
     */
    fun showNoConsentSnackbar(view: View, context: Context?){
        if (context != null) {
            val disclaimerText = String.format(context.getString(R.string.user_consent_dialog_message),
                    context.getString(R.string.enter_action))
            IconifiedSnackbar.show(view, disclaimerText, context.getDrawable(R.drawable.ic_warning))
        }
    }

    enum class UserConsentDialogResult {
        ACCEPTED,
        REFUSED
    }

}
