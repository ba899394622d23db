/*
 * Wraps a recommendations view as one row of the result list. Each bind passes the recommender's
 * type and version first, then the listings, which are tagged with the result page as their
 * screen.
 */
package com.project.vivareal.core.ui.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.enums.Screen;
import com.project.vivareal.core.ui.views.SimilarListingsView;
import com.project.vivareal.pojos.Property;

import java.util.List;

/**
 * The recommendation showcase row of the result list.
 */
public class RecommendationsViewHolder extends RecyclerView.ViewHolder {

    public final SimilarListingsView similarListingsView;

    public RecommendationsViewHolder(SimilarListingsView similarListingsView) {
        super(similarListingsView);
        this.similarListingsView = similarListingsView;
    }

    /**
     * The type and version go in before setProperties, so they are already set when the listings
     * arrive.
     */
    public void bind(List<Property> properties, String businessId, String recommenderType, String recommenderVersion) {
        similarListingsView.setRecommenderType(recommenderType);
        similarListingsView.setRecommenderVersion(recommenderVersion);
        similarListingsView.setProperties(properties, businessId, Screen.RESULT_PAGE.getValue());
    }
}
