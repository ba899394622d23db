/*
 * Stand-in for the push-marketing SDK's manager (the vendor's service cannot be had here): keeps the
 * device token, the registration, the user id and the declared preferences on the device, tells the
 * vendor's pushes apart and hands them to the app to show, and resolves e-mail links on the
 * replacement server. Nothing is sent to the vendor.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;

import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.WeakHashMap;

public class EvdeNorManager {

    /** Data key that the vendor's pushes carry. */
    static final String PUSH_KEY = "evdenor_message_id";
    public static final String ACTION_PUSH = "com.evdenor.manager.PUSH_RECEIVED";

    private static final Map<Context, EvdeNorManager> INSTANCES = new WeakHashMap<>();

    private final Context mContext;
    private final EvdeNorPersistenceManager mPersistence;

    private EvdeNorManager(Context application) {
        mContext = application;
        mPersistence = new EvdeNorPersistenceManager(application);
    }

    /**
     * One per running application, as the real one is one per process; the context given may be one
     * not attached yet (a service under construction), so the application is the process's own.
     */
    public static synchronized EvdeNorManager getInstance(Context context) {
        return INSTANCES.computeIfAbsent(FirebaseApp.getInstance().getApplicationContext(), EvdeNorManager::new);
    }

    public boolean isResponsysPush(RemoteMessage message) {
        return message != null && message.getData().containsKey(PUSH_KEY);
    }

    /**
     * Keeps the id of the last of the vendor's pushes, and hands the message to the app to show, as
     * a broadcast (ACTION_PUSH) whose extras are its data.
     */
    public void handleMessage(RemoteMessage message) {
        if (isResponsysPush(message)) {
            mPersistence.putString("lastMessageId", message.getData().get(PUSH_KEY));
            Intent intent = new Intent(ACTION_PUSH).setPackage(mContext.getPackageName());
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            mContext.sendBroadcast(intent);
        }
    }

    public void setDeviceToken(String token) {
        mPersistence.putString("deviceToken", token);
    }

    public void registerApp(boolean useLocation) {
        mPersistence.putBoolean("registered", true);
    }

    public void registerUserId(String userId) {
        mPersistence.putString("userId", userId);
    }

    public void declarePreference(String key, String label, EvdeNorPreference.Type type) throws ValidationException {
        if (key == null || key.isEmpty()) {
            throw new ValidationException("A preference needs a key");
        }
        mPersistence.putString("declared." + key, type.name());
    }

    /** Sets a preference declared before; an undeclared one is refused. */
    public void setPreference(String key, String value) throws ValidationException {
        if (mPersistence.getString("declared." + key) == null) {
            throw new ValidationException("Preference " + key + " is not declared");
        }
        mPersistence.putString("preference." + key, value);
    }

    /** Forgets the engagement id of the last push opened. */
    public void resetEID() {
        mPersistence.putString("lastMessageId", null);
    }

    /** An e-mail link opened in the app: it is resolved to the app's own link and opened. */
    public void trackEmailConversion(Intent intent) {
        PIORsysHyperlinkHandler.getInstance(mContext).fetchDeeplinkUrlForWebUrl(intent.getDataString());
    }
}
