/*
 * Signs a user in with Google and reports the account as a SocialProfile stream. login builds a
 * sign-in client when needed, launches its intent from the fragment under RC_SIGN_IN and returns a
 * new PublishSubject. The host must forward results to onActivityResult, which ignores other
 * request codes and passes the sign-in task to handleSignInResult. That method emits a profile
 * with the id, email and names and then completes, or emits the ApiException as an error.
 */
package com.jalderex.core.data.repository

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.jalderex.core.domain.entity.social.SocialProfile
import com.jalderex.core.domain.repository.SocialRepository
import io.reactivex.subjects.PublishSubject

open class GoogleSocialRepositoryImpl : SocialRepository {
    private var googleSignInAccount: GoogleSignInAccount? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private val RC_SIGN_IN = 34223

    private var publishLoginResult: PublishSubject<SocialProfile?>? = null

    /**
     * A null account completes the stream with no item; getResult throws ApiException when sign-in
     * failed, which becomes onError.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount?>) {
        try {
            val account =
                    completedTask.getResult(ApiException::class.java)
            if (account != null) {
                val socialProfile = SocialProfile()
                socialProfile.idGoogle = account.id
                socialProfile.email = account.email
                socialProfile.firstName = account.givenName
                socialProfile.lastName = account.familyName
                publishLoginResult?.onNext(socialProfile)
            }
            publishLoginResult?.onComplete()
        } catch (e: ApiException) {
            publishLoginResult?.onError(e)
        }
    }

    private fun setup(fragment: Fragment) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        var activity: FragmentActivity? = fragment.getActivity()
        // A fragment that is not attached to an activity leaves the client null, and login then
        // passes a null intent to startActivityForResult.
        googleSignInClient = if (activity == null) null else GoogleSignIn.getClient(activity, gso)
    }

    override fun logout() {
        return
    }

    open fun login(
            fragment: Fragment,
            permissions: List<String>?
    ): PublishSubject<SocialProfile?> {
        if (googleSignInAccount == null) {
            setup(fragment)
        }
        val signInIntent = googleSignInClient?.signInIntent
        fragment.startActivityForResult(signInIntent, RC_SIGN_IN)
        // Completes any stream handed out by an earlier login before replacing it, so its
        // subscribers do not wait forever.
        publishLoginResult?.onComplete()
        publishLoginResult = PublishSubject.create()

        return publishLoginResult!!
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            val task =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

}
