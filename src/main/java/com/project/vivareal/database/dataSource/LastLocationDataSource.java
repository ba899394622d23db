package com.project.vivareal.database.dataSource;

import com.project.vivareal.pojos.SearchLocation;

import java.util.List;

public interface LastLocationDataSource {

    /** The stored last locations, or null when none were ever stored. */
    List<SearchLocation> listAll();

    /** The stored last locations that are places (not a map area). */
    List<SearchLocation> listAllSuggestions();
}
