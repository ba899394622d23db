/*
 * Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener
 * (Firebase In-App Messaging, a campaign service that cannot be had here; see
 * FirebaseInAppMessaging).
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingImpressionListener {
    void impressionDetected(InAppMessage inAppMessage);
}
