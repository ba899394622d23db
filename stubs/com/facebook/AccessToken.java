/*
 * Stand-in for com.facebook.AccessToken (Facebook sign-in, a service that cannot be had here; the
 * SDK is not taken from the registry, per the project's decision). The current token is kept in
 * the app's SharedPreferences, as the real SDK keeps it, so it outlives a restart until logOut.
 */
package com.facebook;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static final String STORE = "com.facebook.AccessTokenManager.SharedPreferences";

    /**
     * Only the token, user id and permissions are kept, so a token here never expires; the SDK's
     * token also has an expiry, an application id and declined permissions.
     */
    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String accessToken, String userId, Collection<String> permissions) {
        this.token = accessToken;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    private static SharedPreferences store() {
        return FacebookSdk.getApplicationContext().getSharedPreferences(STORE, 0);
    }

    public static AccessToken getCurrentAccessToken() {
        String saved = store().getString("token", null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            JSONArray granted = json.getJSONArray("permissions");
            Set<String> permissions = new HashSet<>();
            for (int i = 0; i < granted.length(); i++) {
                permissions.add(granted.getString(i));
            }
            return new AccessToken(json.getString("token"), json.getString("userId"), permissions);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Nothing is told of the change here, whereas the SDK notifies its AccessTokenTracker
        // instances when the current token is set or cleared.
        if (accessToken == null) {
            store().edit().remove("token").apply();
            return;
        }
        try {
            String json = new JSONObject().put("token", accessToken.token).put("userId", accessToken.userId)
                    .put("permissions", new JSONArray(accessToken.permissions)).toString();
            store().edit().putString("token", json).apply();
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }
}
