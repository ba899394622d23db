/*
 * Record linking a Property listing with an id, a creation Calendar, a device id and a trace id,
 * with a getter and setter for each field.
 */
package com.project.vivareal.pojos;

import java.util.Calendar;

public class UserLead {

    public long id;
    /**
     * Calendar is mutable and the getter returns this same instance, so changes made through it
     * also change this record.
     */
    public Calendar createdAt;
    public String deviceId;
    public String traceId;
    public Property listing;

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

    public String getTraceId() {
        return traceId;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListing(Property listing) {
        this.listing = listing;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
