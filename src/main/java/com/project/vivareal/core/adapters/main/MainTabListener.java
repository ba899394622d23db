package com.project.vivareal.core.adapters.main;

import com.project.vivareal.pojos.Property;

import java.util.ArrayList;

/**
 * A tab of the main screen's pager. Only tracking is required; the result tabs also search again,
 * list what they show and handle the back button.
 */
public interface MainTabListener {

    void trackOpenFragmentEvent();

    default void newSearch() {
    }

    default ArrayList<Property> getPropertiesList() {
        return new ArrayList<>();
    }

    /**
     * Returns true when the tab handled the press itself.
     */
    default boolean onBackPressed() {
        return false;
    }
}
