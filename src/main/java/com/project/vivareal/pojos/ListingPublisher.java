/*
 * Groups one listing with its publisher, URL, child entries and recommendations, mapped from JSON
 * by Gson. Accessors pass object and list references straight through.
 */
package com.project.vivareal.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListingPublisher {

    @Expose
    @SerializedName("children")
    public List<Child> children = null;
    public Listing listing;
    public Publisher publisher;
    /**
     * The serialized name equals the field name, so it keeps the JSON key stable if the field is
     * renamed.
     */
    @SerializedName("recommendations")
    public List<Recommendations> recommendations;
    /**
     * URL resolves to a type in this package, since java.net.URL is not imported.
     */
    public URL url;

    public List<Child> getChildren() {
        return children;
    }

    public Listing getListing() {
        return listing;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public List<Recommendations> getRecommendations() {
        return recommendations;
    }

    public URL getUrl() {
        return url;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public void setListing(Listing listing) {
        this.listing = listing;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setRecommendations(List<Recommendations> recommendations) {
        this.recommendations = recommendations;
    }

    public void setUrl(URL url) {
        this.url = url;
    }
}
