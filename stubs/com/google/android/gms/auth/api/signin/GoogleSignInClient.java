/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In, a
 * sign-in service that cannot be had here; see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage("com.google.android.gms")
                .putExtra("callingPackage", context.getPackageName());
    }

    /** The stand-in keeps no signed-in account, so there is nothing to clear. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
