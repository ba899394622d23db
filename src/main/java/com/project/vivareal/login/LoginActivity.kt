/*
 * Takes an e-mail and password sign-in, or a Facebook or Google one, and hands it to the injected
 * LoginViewModel. Results come back only through the observed state: Loading shows or hides a
 * single progress dialog, Success saves credentials through SmartlockUtil and finishes, and Error
 * dismisses the dialog and passes the error and the current user to LoginErrorHandler. The user
 * field is set before each ViewModel call, so an error is handled with the user who was signing
 * in. onActivityResult first feeds every result to the Facebook callback manager and the Google
 * task, then finishes signed in on RESULT_OK for request 1 or REQUEST_NEW_ACCOUNT.
 */
package com.project.vivareal.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputLayout
import com.project.vivareal.R
import com.project.vivareal.activity.ForgotPasswordActivity
import com.project.vivareal.base.api.FacebookAPI
import com.project.vivareal.core.common.Constants
import com.project.vivareal.core.common.EmailUtil
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity
import com.project.vivareal.core.ui.fragments.ProgressDialogFragment
import com.project.vivareal.newAccount.NewAccountActivity
import com.project.vivareal.pojos.User
import com.project.vivareal.task.google.GoogleLoginTask
import com.project.vivareal.task.google.GoogleRequestListener
import com.project.vivareal.user.LoginState
import com.project.vivareal.util.SmartlockUtil
import org.koin.java.KoinJavaComponent

/**
 * Sign-in with e-mail and password, Facebook or Google, through LoginViewModel. A signed-in user
 * ends it with RESULT_OK and the extras it was started with (such as the property to save).
 */
class LoginActivity : TrackableActionBarActivity(), FacebookAPI.OnLoginListener, GoogleRequestListener {

    /**
     * Resolved lazily from Koin on first use, which happens in onCreate when its state is
     * observed.
     */
    private val loginViewModel: LoginViewModel by KoinJavaComponent.inject(LoginViewModel::class.java)
    /**
     * The same instance is handed to FacebookAPI through getCallBackManager and fed in
     * onActivityResult, so both must see this one object.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private lateinit var googleLoginTask: GoogleLoginTask
    private lateinit var wrapEmail: TextInputLayout
    private lateinit var wrapPassword: TextInputLayout
    /**
     * Holds at most one dialog, because showProgress dismisses any earlier one first.
     */
    private var progress: ProgressDialogFragment? = null

    /** The user signing in, as LoginErrorHandler needs it (e-mail confirmation screens). */
    private var user: User? = null

    override fun getScreenName() = "loginScreen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_layout)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.label_login)
        wrapEmail = findViewById(R.id.wrap_email_input_layout)!!
        wrapPassword = findViewById(R.id.wrap_password_input_layout)!!
        // An EMAIL extra, when present, pre-fills the e-mail field; without it the field starts
        // empty.
        intent.getStringExtra(EMAIL)?.let { wrapEmail.editText?.setText(it) }
        // Returning true consumes only the login or done action; any other action keeps its
        // default handling.
        wrapPassword.editText?.setOnEditorActionListener { _, actionId, _ ->
            val submit = actionId == R.id.action_login || actionId == EditorInfo.IME_ACTION_DONE
            if (submit) onButtonLoginClicked(null)
            submit
        }
        googleLoginTask = GoogleLoginTask(this, Constants.RESULT_CODE_LOGIN_GOOGLE_LOGIN, this)
        findViewById<View>(R.id.sign_in_google)!!.setOnClickListener { googleLoginTask.startSignInFromActivity(this) }

        // Bound to this activity's lifecycle, so no state reaches a destroyed screen; other
        // LoginState values are ignored.
        loginViewModel.state.observe(this, Observer { state ->
            when (state) {
                is LoginState.Loading -> if (state.isLoading) showProgress() else dismissProgress()
                is LoginState.Success -> onLoginSuccess(state.user)
                is LoginState.Error -> {
                    dismissProgress()
                    LoginErrorHandler.handle(this, state.error, user)
                }
                else -> Unit
            }
        })
    }

    fun onButtonLoginClicked(view: View?) {
        val email = wrapEmail.editText?.text.toString().trim()
        val password = wrapPassword.editText?.text.toString()
        wrapEmail.isErrorEnabled = false
        wrapPassword.isErrorEnabled = false
        when {
            !EmailUtil.isValidEmailAddress(email) -> wrapEmail.error = getString(R.string.label_invalid_email)
            password.length < 6 -> wrapPassword.error = getString(R.string.label_invalid_password_minimium)
            else -> {
                // Built before the call with PROVIDER_VR, so an Error state is handled with this
                // e-mail.
                user = User().apply { this.email = email; provider = User.PROVIDER_VR }
                loginViewModel.loginWithEmail(email, password)
            }
        }
    }

    fun onButtonLoginFacebookClicked(view: View?) {
        FacebookAPI(this).login(this)
    }

    fun onTextViewForgotPasswordClicked(view: View?) {
        startActivity(Intent(this, ForgotPasswordActivity::class.java).putExtra(EMAIL, wrapEmail.editText?.text.toString()))
    }

    fun onTextViewCreateAccountClicked(view: View?) {
        // The result comes back under REQUEST_NEW_ACCOUNT (2), which onActivityResult treats as
        // signed in on RESULT_OK.
        startActivityForResult(Intent(this, NewAccountActivity::class.java).putExtra("external_request", true), REQUEST_NEW_ACCOUNT)
    }

    override fun getCallBackManager(): CallbackManager = callbackManager

    override fun onFbLoginSuccess(user: User) {
        // Kept before the check, so an error from it reaches LoginErrorHandler with this user.
        this.user = user
        loginViewModel.checkFacebook(user.fbSignedRequest)
    }

    override fun onFbLoginFailed(e: Exception) {
        // Handled with whatever user an earlier attempt left, which may still be null.
        LoginErrorHandler.handle(this, e, user)
    }

    override fun requestGoogleSuccess(account: GoogleSignInAccount) {
        // A missing token or e-mail drops the sign-in silently, with no progress or error shown.
        val token = account.idToken ?: return
        val email = account.email ?: return
        user = User().apply { this.email = email; provider = User.PROVIDER_GOOGLE }
        loginViewModel.loginWithGoogle(token, email)
    }

    /** A cancelled or failed Google sign-in leaves the screen as it was. */
    override fun requestGoogleError(exception: ApiException) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
        googleLoginTask.onActivityResult(requestCode, resultCode, data)
        // The Facebook e-mail confirmation (request 1, see LoginErrorHandler) and a social sign-up
        // end signed in.
        if ((requestCode == 1 || requestCode == REQUEST_NEW_ACCOUNT) && resultCode == RESULT_OK) {
            finishSignedIn()
        }
    }

    /**
     * Finishing without setResult gives the caller RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun onLoginSuccess(signedIn: User) {
        dismissProgress()
        // Smart Lock keeps the password of an e-mail sign-in, and the provider of a Facebook one.
        val smartlock = SmartlockUtil(this)
        when (signedIn.provider) {
            // The password comes from the field, still holding what was submitted; other providers
            // save nothing here.
            User.PROVIDER_VR -> smartlock.saveCredential(signedIn.apply { password = wrapPassword.editText?.text.toString() }, null)
            User.PROVIDER_FACEBOOK -> smartlock.saveCredential(signedIn, "https://www.facebook.com")
        }
        finishSignedIn()
    }

    private fun finishSignedIn() {
        // Copies the starting intent's extras into the result, so the caller gets back what it
        // passed in.
        setResult(RESULT_OK, Intent().putExtras(intent))
        finish()
    }

    private fun showProgress() {
        dismissProgress()
        progress = ProgressDialogFragment.newInstance(null, getString(R.string.login_label_loading_message))
                .also { it.show(supportFragmentManager, ProgressDialogFragment.DIALOG_TAG) }
    }

    /**
     * Allowing state loss lets a state that arrives after the activity saved its state still close
     * the dialog.
     */
    private fun dismissProgress() {
        progress?.dismissAllowingStateLoss()
        progress = null
    }

    companion object {
        /**
         * Read in onCreate to pre-fill the field and passed on to ForgotPasswordActivity.
         */
        const val EMAIL = "com.project.vivareal.login.LoginActivity.EMAIL"
        const val USER = "com.project.vivareal.login.LoginActivity.USER"
        private const val REQUEST_NEW_ACCOUNT = 2
    }
}
