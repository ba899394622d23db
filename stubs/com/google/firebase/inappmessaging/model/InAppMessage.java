/*
 * Stand-in for com.google.firebase.inappmessaging.model.InAppMessage (Firebase In-App Messaging, a
 * campaign service that cannot be had here; see FirebaseInAppMessaging).
 */
package com.google.firebase.inappmessaging.model;

public class InAppMessage {

    private final CampaignMetadata campaignMetadata;
    private final MessageType messageType;

    public InAppMessage(CampaignMetadata campaignMetadata, MessageType messageType) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    public MessageType getMessageType() {
        return messageType;
    }
}
