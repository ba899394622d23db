/*
 * Read-only carrier of an opened chat's listing, publisher, list position, unread count and
 * subject; with no setters or constructor, its private fields can only be set by reflection, and
 * otherwise stay at their defaults.
 */
package com.project.vivareal.pojos;

import com.project.vivareal.core.enums.ChatSubjectType;

/** What the analytics events of an opened chat tell about it. */
public class ChatOpenProperties {

    private String listingId;
    private String publisherId;
    /**
     * position is an Integer and may be null when absent, while unreadMessages is a primitive that
     * defaults to 0.
     */
    private Integer position;
    private int unreadMessages;
    private ChatSubjectType subject;

    public String getListingId() {
        return listingId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public Integer getPosition() {
        return position;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public ChatSubjectType getSubject() {
        return subject;
    }
}
