/*
 * Wraps the Facebook SDK login for an Activity and turns a successful login into a User. login
 * starts the read-permission login and then registers a callback on the listener's
 * CallbackManager. On success, that callback fetches the profile through an asynchronous Graph
 * "me" request and hands the filled User to the listener.
 */
package com.project.vivareal.base.api;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.project.vivareal.core.common.SystemLog;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAPI {

    /**
     * Replaced on each login call; callbacks read it through FacebookAPI.this, so they reach the
     * most recent listener.
     */
    public OnLoginListener loginListener;
    public Activity activity;

    public FacebookAPI(Activity activity)  {
        this.activity = activity;
    }

    public interface OnLoginListener {
        void onFbLoginSuccess(User user);
        void onFbLoginFailed(Exception e);

        CallbackManager getCallBackManager();
    }

    /**
     * True only when there is a current token with granted permissions.
     */
    public final boolean hasValidToken(){

        AccessToken accessToken =  AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.getPermissions().isEmpty();
    }

    /**
     * Builds a new list on each call; only the email read permission is requested.
     */
    public List<String> getRequestedPermissions() {
        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("email");

        return permissionNeeds;
    }

    public void login(OnLoginListener loginListener) {
        this.loginListener = loginListener;

        LoginManager.getInstance().logInWithReadPermissions(activity, getRequestedPermissions());

        // Without a listener or CallbackManager no callback is registered, so the login result
        // goes unreported.
        if (loginListener == null || loginListener.getCallBackManager() == null) {
            return;
        }

        LoginManager.getInstance().registerCallback(loginListener.getCallBackManager(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                final User user = new User();

                // The access token is stored in the user's signed-request field only when it
                // carries permissions.
                if(hasValidToken()){

                    user.setFbSignedRequest(AccessToken.getCurrentAccessToken().getToken());
                }
                
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {

                                // Logs the raw Graph response, or "Error" when the object is null.
                                SystemLog.showLog(getClass().getSimpleName(), object != null ? object.toString() : "Error");

                                if (object != null) {
                                    try {

                                        // Email is optional in the response, so it is set only
                                        // when the user shared it.
                                        if(object.has("email")) {
                                            user.setEmail(object.getString("email"));
                                        }

                                    }catch (JSONException jsonEx){
                                        FacebookAPI.this.loginListener.onFbLoginFailed(jsonEx);
                                    }

                                    user.setProvider("FACEBOOK");
                                }

                                // Success is still reported when the Graph object is null, in
                                // which case the User carries only the token.
                                if(FacebookAPI.this.loginListener != null) {
                                    FacebookAPI.this.loginListener.onFbLoginSuccess(user);
                                }
                            }
                        });

                Bundle parameters = new Bundle();
                // Limits the Graph response to these four fields; only email is read.
                parameters.putString("fields", "id, name, email, gender");
                request.setParameters(parameters);
                request.executeAsync();

                // Recorded as soon as login succeeds, before the Graph request completes.
                AnalyticsManager.getInstance().loginSuccess();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                FacebookAPI.this.loginListener.onFbLoginFailed(exception);
            }

        });
    }

    /**
     * Ends the SDK session, so hasValidToken then returns false.
     */
    public void logout() {
        LoginManager.getInstance().logOut();
    }
}
