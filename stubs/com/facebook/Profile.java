/*
 * Stand-in for com.facebook.Profile (Facebook sign-in, a service that cannot be had here; the SDK
 * is not taken from the registry, per the project's decision). The current profile is kept in the
 * app's SharedPreferences, as the real SDK keeps it. Its picture is the one the signed-in account
 * gave, else the Graph API's picture address for its id.
 */
package com.facebook;

import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class Profile {

    private static final String STORE = "com.facebook.AccessTokenManager.SharedPreferences";

    private final JSONObject fields;

    private Profile(JSONObject fields) {
        this.fields = fields;
    }

    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri,
                   Uri pictureUri) {
        this(new JSONObject());
        try {
            fields.put("id", id).put("first_name", firstName).put("middle_name", middleName)
                    .put("last_name", lastName).put("name", name)
                    .put("link", linkUri == null ? null : linkUri.toString())
                    .put("picture", pictureUri == null ? null : pictureUri.toString());
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    private String getId() {
        return fields.optString("id", null);
    }

    public Uri getProfilePictureUri(int width, int height) {
        String picture = fields.optString("picture", null);
        if (picture != null) {
            return Uri.parse(picture);
        }
        return Uri.parse("https://graph.facebook.com/" + getId() + "/picture").buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height)).build();
    }

    private static SharedPreferences store() {
        return FacebookSdk.getApplicationContext().getSharedPreferences(STORE, 0);
    }

    public static Profile getCurrentProfile() {
        try {
            String saved = store().getString("profile", null);
            return saved == null ? null : new Profile(new JSONObject(saved));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setCurrentProfile(Profile profile) {
        if (profile == null) {
            store().edit().remove("profile").apply();
        } else {
            store().edit().putString("profile", profile.fields.toString()).apply();
        }
    }
}
