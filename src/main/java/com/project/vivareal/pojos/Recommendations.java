/*
 * Groups a list of Recommendation entries with the recommender and version strings that came with
 * them, as a plain bean.
 */
package com.project.vivareal.pojos;

import java.util.List;

public class Recommendations {

    /**
     * May be null when unset; the getter returns it as stored.
     */
    public List<Recommendation> recommendations;
    public String recommender;
    public String version;

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<Recommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public String getRecommender() {
        return recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
