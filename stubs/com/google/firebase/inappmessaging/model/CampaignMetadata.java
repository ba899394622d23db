/*
 * Stand-in for com.google.firebase.inappmessaging.model.CampaignMetadata (Firebase In-App
 * Messaging, a campaign service that cannot be had here; see FirebaseInAppMessaging).
 */
package com.google.firebase.inappmessaging.model;

public class CampaignMetadata {

    private final String campaignName;

    public CampaignMetadata(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getCampaignName() {
        return campaignName;
    }
}
