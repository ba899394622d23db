/*
 * Stand-in for com.facebook.GraphRequest (the Facebook Graph API, a service that cannot be had
 * here; the SDK is not taken from the registry, per the project's decision). A /me request is
 * answered on the main looper with the account supplied for Facebook sign-in (see
 * login.LoginManager), when the token is that account's: its fields named in the "fields"
 * parameter, or id and name by default. Any other token gets a null object.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject me = null;
        JSONObject account = LoginManager.suppliedAccount();
        if (account != null && accessToken != null && accessToken.getToken().equals(account.optString("token"))) {
            me = new JSONObject();
            String fields = parameters.getString("fields", "id,name");
            for (String field : fields.split(",")) {
                try {
                    me.putOpt(field.trim(), account.opt(field.trim()));
                } catch (JSONException ignored) {
                    // putOpt fails only on a null name, which split never gives.
                }
            }
        }
        JSONObject object = me;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, new GraphResponse(object)));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
