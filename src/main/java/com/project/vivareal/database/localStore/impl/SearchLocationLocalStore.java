package com.project.vivareal.database.localStore.impl;

import com.project.vivareal.pojos.SearchLocation;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

/** The user's last searched locations, kept in Paper; SystemPreferences writes them, the last-location source reads them. */
public class SearchLocationLocalStore {

    public static final String LAST_LOCATIONS_KEY = "last_search_locations";

    public List<SearchLocation> read() {
        return Paper.book().read(LAST_LOCATIONS_KEY);
    }

    public void write(List<SearchLocation> locations) {
        Paper.book().write(LAST_LOCATIONS_KEY, new ArrayList<>(locations));
    }

    public void clear() {
        Paper.book().delete(LAST_LOCATIONS_KEY);
    }
}
