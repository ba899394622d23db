/*
 * Records a favourited Property along with its creation time, device id and numeric id.
 */
package com.project.vivareal.pojos;

import java.util.Calendar;

public class Favorite {

    public Calendar createdAt;
    public String deviceId;
    public long id;
    public Property listing;

    /**
     * Leaves every field at its default: listing and createdAt null, id 0.
     */
    public Favorite() {
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public Property getListing() {
        return listing;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListing(Property listing) {
        this.listing = listing;
    }

    /**
     * Sets only the listing; the other fields keep their defaults.
     */
    public Favorite(Property property) {
        this.listing = property;
    }

}
