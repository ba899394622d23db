/*
 * Both location queries go straight to the data source, so its null and filtering rules reach
 * callers unchanged.
 */
package com.project.vivareal.database;

import com.project.vivareal.core.data.LastLocationRepository;
import com.project.vivareal.database.dataSource.LastLocationDataSource;
import com.project.vivareal.pojos.SearchLocation;

import java.util.List;

public class LastLocationRepositoryImpl implements LastLocationRepository {

    private final LastLocationDataSource dataSource;

    public LastLocationRepositoryImpl(LastLocationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public List<SearchLocation> listAll() {
        // Callers must handle null. The data source returns null both when nothing was stored and
        // when the read failed.
        return dataSource.listAll();
    }

    @Override
    public List<SearchLocation> listAllSuggestions() {
        return dataSource.listAllSuggestions();
    }
}
