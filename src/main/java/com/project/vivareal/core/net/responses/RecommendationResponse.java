/*
 * Unwraps a list of recommendation entries into the property that each entry holds.
 */
package com.project.vivareal.core.net.responses;

import com.project.vivareal.pojos.Property;

import java.util.ArrayList;
import java.util.List;

public class RecommendationResponse {

    public List<Recommendation> recommendations;

    /**
     * Builds a new list on each call. A null recommendations field gives an empty list, and an
     * entry with a null listing adds a null element.
     */
    public ArrayList<Property> getRecommendations() {
        ArrayList<Property> recommendationList = new ArrayList<>();
        if (recommendations != null) {
            for (Recommendation rec : recommendations) {
                recommendationList.add(rec.getListing());
            }
        }
        return recommendationList;
    }

    public class Recommendation {
        public Property listing;

        public Property getListing() {
            return listing;
        }
    }
}
