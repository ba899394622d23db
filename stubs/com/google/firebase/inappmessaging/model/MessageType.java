/*
 * Stand-in for com.google.firebase.inappmessaging.model.MessageType (Firebase In-App Messaging, a
 * campaign service that cannot be had here; see FirebaseInAppMessaging).
 */
package com.google.firebase.inappmessaging.model;

public enum MessageType {
    UNSUPPORTED, MODAL, IMAGE_ONLY, BANNER, CARD
}
