/*
 * Keeps recent search locations in a Paper list under RECENT_SEARCH_KEY, appended in the order
 * added and without duplicate location ids.
 */
package com.project.vivareal.database;

import android.text.TextUtils;

import com.project.vivareal.core.data.RecentSearchLocationRepository;
import com.project.vivareal.pojos.SearchLocation;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RecentSearchLocationRepositoryImpl implements RecentSearchLocationRepository {

    public static final String RECENT_SEARCH_KEY = "recent_search_locations";

    @Override
    public void add(SearchLocation searchLocation) {
        List<SearchLocation> list = this.listAll();
        for (SearchLocation l : list) {
            // The first entry for a location id stays; adding it again neither moves it to the end
            // nor updates it.
            if (TextUtils.equals(searchLocation.getLocationId(), l.getLocationId())) {
                return;
            }
        }
        list.add(searchLocation);
        Paper.book().write(RECENT_SEARCH_KEY, list);
    }


    @Override
    public List<SearchLocation> listAll() {
        // Returns an empty list when nothing is stored.
        List<SearchLocation> searches = Paper.book().read(RECENT_SEARCH_KEY, new ArrayList<SearchLocation>());
        return searches;
    }
}
