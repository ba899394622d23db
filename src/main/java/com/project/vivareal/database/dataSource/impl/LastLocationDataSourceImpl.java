/*
 * Reads the last-location store. listAll returns the stored list, or null after reporting a
 * runtime failure. listAllSuggestions filters that list down to locations that are not map
 * locations.
 */
package com.project.vivareal.database.dataSource.impl;

import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.database.dataSource.LastLocationDataSource;
import com.project.vivareal.database.localStore.impl.SearchLocationLocalStore;
import com.project.vivareal.pojos.SearchLocation;

import java.util.ArrayList;
import java.util.List;

/** Reads the last locations from their local store; a store that cannot be read counts as empty and is reported. */
public class LastLocationDataSourceImpl implements LastLocationDataSource {

    private final SearchLocationLocalStore store;
    private final ErrorHandler errorHandler;

    public LastLocationDataSourceImpl(SearchLocationLocalStore store, ErrorHandler errorHandler) {
        this.store = store;
        this.errorHandler = errorHandler;
    }

    @Override
    public List<SearchLocation> listAll() {
        try {
            return store.read();
        } catch (RuntimeException e) {
            errorHandler.recordException(e);
            return null;
        }
    }

    @Override
    public List<SearchLocation> listAllSuggestions() {
        List<SearchLocation> suggestions = new ArrayList<>();
        List<SearchLocation> all = listAll();
        // A null list from listAll yields an empty list, so this method never returns null.
        if (all != null) {
            for (SearchLocation location : all) {
                // Boolean.TRUE.equals treats a null map flag as not a map, so that location is
                // kept. Only an explicit true drops it.
                if (!Boolean.TRUE.equals(location.isMapLocation())) {
                    suggestions.add(location);
                }
            }
        }
        return suggestions;
    }
}
