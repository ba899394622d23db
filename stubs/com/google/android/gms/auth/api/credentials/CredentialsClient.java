/*
 * Stand-in for com.google.android.gms.auth.api.credentials.CredentialsClient (Google Play services
 * Smart Lock, not taken from the registry here per the project's decision). Smart Lock's store is
 * this device's: saved credentials are kept in the app's private SharedPreferences, one entry a
 * credential id and account type, and read back by Auth.CredentialsApi.request.
 */
package com.google.android.gms.auth.api.credentials;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CredentialsClient {

    private final Context context;

    CredentialsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Void> save(Credential credential) {
        try {
            JSONObject json = new JSONObject()
                    .put("id", credential.getId())
                    .put("name", credential.getName())
                    .put("password", credential.getPassword())
                    .put("accountType", credential.getAccountType());
            String key = credential.getId() + "|" + credential.getAccountType();
            store(context).edit().putString(key, json.toString()).apply();
            return Tasks.forResult(null);
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    /** The saved credentials that the request may return (for Auth.CredentialsApi). */
    public static List<Credential> matching(Context context, CredentialRequest request) {
        List<Credential> credentials = new ArrayList<>();
        for (Object value : store(context).getAll().values()) {
            try {
                JSONObject json = new JSONObject((String) value);
                Credential credential = new Credential(json.getString("id"), json.optString("name", null),
                        json.optString("password", null), json.optString("accountType", null));
                if (request.matches(credential)) {
                    credentials.add(credential);
                }
            } catch (JSONException ignored) {
                // Entries are written by save above only.
            }
        }
        return credentials;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("com.google.android.gms.auth.api.credentials", Context.MODE_PRIVATE);
    }
}
