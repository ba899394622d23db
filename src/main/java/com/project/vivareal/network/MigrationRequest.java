/*
 * Holds the searcher id and tracking id sent in a migration request, as a mutable pair readable
 * through public fields or accessors.
 */
package com.project.vivareal.network;

/**
 * Request Object for Migration
 *
 */
public class MigrationRequest {
    /**
     * Public, so callers can also read and overwrite these directly, bypassing the setters.
     */
    public String searcherId;
    public String trackingId;

    public MigrationRequest(String searcherId, String trackingId) {
        this.searcherId = searcherId;
        this.trackingId = trackingId;
    }

    public String getSearcherId() {
        return searcherId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setSearcherId(String searcherId) {
        this.searcherId = searcherId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
