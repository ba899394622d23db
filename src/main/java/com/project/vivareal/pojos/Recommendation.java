/*
 * Plain bean for one recommended listing, with its id and a numeric score, read and written
 * through getters and setters.
 */
package com.project.vivareal.pojos;

public class Recommendation {

    public long id;
    public ListingPublisher listing;
    public double score;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ListingPublisher getListing() {
        return listing;
    }

    public void setListing(ListingPublisher listing) {
        this.listing = listing;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
