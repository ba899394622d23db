/*
 * Immutable holder of an access token, a refresh token and expiresIn, all set once in the
 * constructor. Serializable, so the whole object can be written out and read back.
 */
package com.project.vivareal.pojos;

import java.io.Serializable;

/** The account API's session tokens, as SystemPreferences stores them. */
public class AccountToken implements Serializable {

    private final String accessToken;
    private final String refreshToken;
    private final long expiresIn;

    /**
     * No checks: null tokens or any expiresIn pass straight through to the getters.
     */
    public AccountToken(String accessToken, String refreshToken, long expiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
