/*
 * Immutable holder of the locations a search returned. The list can be null when the answer did
 * not contain them.
 */
package com.project.vivareal.core.net.responses;

import com.project.vivareal.pojos.SearchLocation;

import java.util.List;

/** Locations found for a typed text. */
public class SearchLocationResult {

    public final List<SearchLocation> locations;

    public SearchLocationResult(List<SearchLocation> locations) {
        this.locations = locations;
    }
}
