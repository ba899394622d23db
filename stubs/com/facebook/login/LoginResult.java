/*
 * Stand-in for com.facebook.login.LoginResult (Facebook sign-in, a service that cannot be had here;
 * see LoginManager).
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
