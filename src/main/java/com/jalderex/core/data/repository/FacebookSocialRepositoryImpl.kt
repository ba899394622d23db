/*
 * Signs a user in with Facebook and turns the outcome into a SocialProfile stream. login lazily
 * creates the callback manager, registers facebookCallBack once, starts the login flow and returns
 * a fresh PublishSubject. The host must then forward its activity result to onActivityResult,
 * which feeds the callback manager and so drives facebookCallBack. On success it asks
 * graphRepository for the profile and emits it followed by completion, a cancel completes with no
 * item, and an error goes to onError.
 */
package com.jalderex.core.data.repository

import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jalderex.core.domain.entity.social.SocialProfile
import com.jalderex.core.domain.repository.SocialRepository
import io.reactivex.subjects.PublishSubject

open class FacebookSocialRepositoryImpl constructor(private val graphRepository: FacebookGraphRepository) :
        SocialRepository {
    private var callbackManager: CallbackManager? = null
    var loginManager: LoginManager? = null
    /**
     * Built at construction; only the value held at the first login is registered with the
     * LoginManager, so reassigning it later does not change what receives results.
     */
    var facebookCallBack: FacebookCallback<LoginResult> = createFacebookCallBack()

    private var publishLoginResult: PublishSubject<SocialProfile?>? = null

    override fun logout() {
        LoginManager.getInstance().logOut()
    }

    open fun login(
            fragment: Fragment,
            permissions: List<String>?
    ): PublishSubject<SocialProfile?> {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create()
        }

        if (loginManager == null) {
            loginManager = LoginManager.getInstance()
            loginManager?.registerCallback(callbackManager, facebookCallBack)
        }

        // A null list falls back to public_profile and email.
        val permission = permissions ?: listOf("public_profile", "email")

        loginManager?.logInWithReadPermissions(fragment, permission)

        // Each login replaces the subject, so callback results only reach the subject returned by
        // the latest call.
        publishLoginResult = PublishSubject.create()
        return publishLoginResult!!
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    private fun onMeRequestSuccessful(socialProfile: SocialProfile) {
        publishLoginResult?.onNext(socialProfile)
        publishLoginResult?.onComplete()
    }

    fun loadProfile(result: LoginResult) {
        graphRepository.meRequest(result.accessToken, ::onMeRequestSuccessful)
    }

    private fun createFacebookCallBack(): FacebookCallback<LoginResult> {
        return object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                loadProfile(result)
            }

            override fun onCancel() {
                publishLoginResult?.onComplete()
            }

            override fun onError(error: FacebookException) {
                publishLoginResult?.onError(error)

            }
        }
    }
}
