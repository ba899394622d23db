/*
 * Caches the property list as one Paper entry under CACHE_KEY; each write replaces the whole list.
 */
package com.project.vivareal.database;

import com.project.vivareal.core.data.CacheRepository;
import com.project.vivareal.pojos.Property;

import io.paperdb.Paper;

import java.util.List;

public class CacheRepositoryImpl implements CacheRepository {

    public static String CACHE_KEY = "cache";

    @Override
    public List<Property> getPropertyListCache() {
        // Read without a default, so the result is null when nothing has been cached.
        return Paper.book().read(CACHE_KEY);
    }

    @Override
    public void setPropertyListCache(List<Property> properties) {
        Paper.book().write(CACHE_KEY, properties);
    }
}
