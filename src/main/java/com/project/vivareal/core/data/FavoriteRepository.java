/*
 * Contract for a store of Favorite entries tied to properties: add, find or remove by property,
 * list, replace all, or clear.
 */
package com.project.vivareal.core.data;

import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;
import java.util.List;

public interface FavoriteRepository {

    void add(Favorite favorite);

    void clear();

    Favorite findFavoriteByProperty(Property property);

    List<Favorite> getFavorites();

    void remove(Property property);

    void set(List<Favorite> favorites);
}
