/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, a push
 * service that cannot be had here; see FirebaseMessagingService): a message is a Bundle whose keys
 * not starting with "google." or "gcm." (nor from, message_type, collapse_key) are its data, and
 * whose gcm.notification.title / gcm.notification.body (or gcm.n.*) are its notification.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    private static boolean isData(String key) {
        return !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                && !key.equals("message_type") && !key.equals("collapse_key");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (isData(key) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    private String notificationField(String name) {
        String value = bundle.getString("gcm.notification." + name);
        return value != null ? value : bundle.getString("gcm.n." + name);
    }

    public Notification getNotification() {
        String title = notificationField("title");
        String body = notificationField("body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {

        private final Bundle bundle = new Bundle();

        /**
         * A null or empty to is stored as given here, whereas the Firebase builder throws
         * IllegalArgumentException for it.
         */
        public Builder(String to) {
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            for (String key : new java.util.ArrayList<>(bundle.keySet())) {
                if (isData(key)) {
                    bundle.remove(key);
                }
            }
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new Bundle(bundle));
        }
    }
}
