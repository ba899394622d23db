/*
 * Stand-in for com.facebook.login.LoginManager (Facebook sign-in, a service that cannot be had here;
 * the SDK is not taken from the registry, per the project's decision). Logging in starts a plain
 * intent for com.facebook.FacebookActivity under the login request code (64206), which Robolectric
 * records. When its result comes back through a CallbackManager, the login succeeds only if the
 * result is RESULT_OK and an account is supplied in the system property "facebook.login.account":
 * a JSON object with the Graph fields of the user (id, name, first_name, last_name, email, and
 * optionally picture, a URL) and "token", its access token (e.g. one the replacement server
 * knows). That token and profile become the current ones. Otherwise the login is cancelled.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    private Collection<String> permissions = new ArrayList<>();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The account supplied for sign-in, or null when none is (also read by GraphRequest). */
    public static JSONObject suppliedAccount() {
        String supplied = System.getProperty("facebook.login.account");
        try {
            return supplied == null ? null : new JSONObject(supplied);
        } catch (JSONException e) {
            return null;
        }
    }

    private Intent loginIntent(String packageName, Collection<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
        return new Intent().setClassName(packageName, "com.facebook.FacebookActivity")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity.getPackageName(), permissions), LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.requireContext().getPackageName(), permissions),
                LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            JSONObject account = suppliedAccount();
            if (resultCode != Activity.RESULT_OK || account == null) {
                callback.onCancel();
                return true;
            }
            AccessToken token = new AccessToken(account.optString("token"), account.optString("id"), permissions);
            String picture = account.optString("picture", null);
            AccessToken.setCurrentAccessToken(token);
            Profile.setCurrentProfile(new Profile(account.optString("id"), account.optString("first_name", null), null,
                    account.optString("last_name", null), account.optString("name", null), null,
                    picture == null ? null : Uri.parse(picture)));
            callback.onSuccess(new LoginResult(token));
            return true;
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
