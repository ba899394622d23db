/*
 * Declares a push-messaging integration: lifecycle calls, a check and handler for incoming
 * Firebase RemoteMessages, token registration, and event tracking with optional listing and lead
 * ids.
 */
package com.project.vivareal.core.common;

import com.google.firebase.messaging.RemoteMessage;

import org.jetbrains.annotations.NotNull;

public interface PushMarketingTool {

    void setup();

    void start();

    void stop();

    void logout();

    boolean pushIsFromMarketingTool(RemoteMessage message);

    void handleMessage(RemoteMessage mMessage);

    void registerToken(@NotNull String token);

    void trackEvent(String eventName);

    void trackEvent(String eventName, int sellerListingId, int leadId);
}
