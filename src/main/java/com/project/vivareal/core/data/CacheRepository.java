/*
 * A get and set pair for a cached property list; storage is left to implementations.
 */
package com.project.vivareal.core.data;

import com.project.vivareal.pojos.Property;
import java.util.List;

public interface CacheRepository {

    List<Property> getPropertyListCache();

    void setPropertyListCache(List<Property> properties);
}
