/*
 * Contract that reads stored search locations, either all of them or as suggestions.
 */
package com.project.vivareal.core.data;

import com.project.vivareal.pojos.SearchLocation;
import java.util.List;

public interface LastLocationRepository {

    List<SearchLocation> listAll();

    List<SearchLocation> listAllSuggestions();
}
