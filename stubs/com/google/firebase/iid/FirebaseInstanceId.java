/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, part of the push
 * service that cannot be had here; Firebase is not taken from the registry, per the project's
 * decision). The id and token are random, made once and kept in the app's SharedPreferences, so
 * they stay the same across starts.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        SharedPreferences store = FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.firebase.iid", 0);
        String id = store.getString("id", null);
        String token = store.getString("token", null);
        if (id == null || token == null) {
            id = random(16);
            token = id + ":" + random(96);
            store.edit().putString("id", id).putString("token", token).apply();
        }
        String instanceId = id;
        String instanceToken = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return instanceId;
            }

            @Override
            public String getToken() {
                return instanceToken;
            }
        });
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        new SecureRandom().nextBytes(value);
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
