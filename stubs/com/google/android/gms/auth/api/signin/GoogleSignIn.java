/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In, a sign-in
 * service that cannot be had here; Play services are not taken from the registry, per the project's
 * decision). The sign-in intent is a plain intent that Robolectric records. When its result comes
 * back, the sign-in succeeds only with the account supplied in the system property
 * "gms.signin.account", a JSON object with the keys id, email, displayName, givenName, familyName
 * and idToken (e.g. an account that the replacement server knows); with nothing supplied, or no
 * result data, it ends as cancelled (ApiException with status 12501, SIGN_IN_CANCELLED).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignIn {

    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String supplied = System.getProperty("gms.signin.account");
        if (data == null || supplied == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        try {
            return Tasks.forResult(new GoogleSignInAccount(new JSONObject(supplied)));
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
    }
}
