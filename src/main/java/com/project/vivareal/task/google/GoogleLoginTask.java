/*
 * Wraps a Google sign-in client that asks for the e-mail, starts its sign-in screen from an
 * activity or a fragment, and turns the returned result into a listener call. The host has to
 * forward its onActivityResult here with the request code given to the constructor. Otherwise the
 * listener is never called.
 */
package com.project.vivareal.task.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * Starts the Google sign-in under its own request code and hands the signed-in account, or the
 * failure, to the listener when that result comes back.
 */
public class GoogleLoginTask {

    private final int requestCode;
    private final GoogleRequestListener listener;
    private final GoogleSignInClient signInClient;

    public GoogleLoginTask(Context context, int requestCode, GoogleRequestListener listener) {
        this.requestCode = requestCode;
        this.listener = listener;
        // DEFAULT_SIGN_IN plus requestEmail makes the returned account carry the user's e-mail
        // address.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        this.signInClient = GoogleSignIn.getClient(context, options);
    }

    public GoogleSignInClient getSignInClient() {
        return signInClient;
    }

    public void startSignInFromActivity(Activity activity) {
        activity.startActivityForResult(signInClient.getSignInIntent(), requestCode);
    }

    /**
     * The result goes to this fragment's onActivityResult, so the fragment is the one that has to
     * forward it.
     */
    public void startSignInFromFragment(Fragment fragment) {
        fragment.startActivityForResult(signInClient.getSignInIntent(), requestCode);
    }

    /** Results of other requests are left alone. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return;
        }
        try {
            // getResult throws ApiException when sign-in failed or the user cancelled it. That
            // exception becomes the error callback.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            listener.requestGoogleSuccess(account);
        } catch (ApiException e) {
            listener.requestGoogleError(e);
        }
    }
}
