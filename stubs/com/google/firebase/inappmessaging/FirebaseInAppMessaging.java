/*
 * Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (Firebase In-App Messaging,
 * a campaign service that cannot be had here and is not served by the registry): no campaign ever
 * shows a message, so the listeners are never called.
 */
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
    }

    public void addImpressionListener(FirebaseInAppMessagingImpressionListener listener) {
    }
}
