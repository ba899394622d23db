/*
 * Contract for recording search locations and listing every recorded one back.
 */
package com.project.vivareal.core.data;

import com.project.vivareal.pojos.SearchLocation;
import java.util.List;

public interface RecentSearchLocationRepository {

    void add(SearchLocation searchLocation);

    List<SearchLocation> listAll();
}
