/*
 * Stand-in for com.google.firebase.inappmessaging.model.Action (Firebase In-App Messaging, a
 * campaign service that cannot be had here; see FirebaseInAppMessaging): the app reads nothing of
 * the action that was clicked.
 */
package com.google.firebase.inappmessaging.model;

public class Action {
}
