/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In, a
 * sign-in service that cannot be had here; see GoogleSignIn). The supplied account carries its
 * e-mail and id token, so the requests change nothing.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
