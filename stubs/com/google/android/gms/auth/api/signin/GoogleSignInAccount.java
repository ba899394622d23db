/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In, a
 * sign-in service that cannot be had here; see GoogleSignIn): the supplied account.
 */
package com.google.android.gms.auth.api.signin;

import org.json.JSONObject;

public class GoogleSignInAccount {

    private final JSONObject account;

    GoogleSignInAccount(JSONObject account) {
        this.account = account;
    }

    private String get(String key) {
        return account.optString(key, null);
    }

    public String getId() {
        return get("id");
    }

    public String getEmail() {
        return get("email");
    }

    public String getDisplayName() {
        return get("displayName");
    }

    public String getGivenName() {
        return get("givenName");
    }

    public String getFamilyName() {
        return get("familyName");
    }

    public String getIdToken() {
        return get("idToken");
    }
}
