/*
 * Stores favorites as one Paper list under FAVORITE_KEY, using the listing's property id as
 * identity. getFavorites, which add, findFavoriteByProperty and remove all call, also marks each
 * listing as saved and copies contact flags and dates from ContactedRepositoryImpl, so the lists
 * that add and remove write back carry those values too.
 */
package com.project.vivareal.database;

import android.text.TextUtils;

import com.project.vivareal.core.data.FavoriteRepository;
import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteRepositoryImpl implements FavoriteRepository {

    public static String FAVORITE_KEY = "favorites";

    @Override
    public void add(Favorite favorite) {
        List<Favorite> favorites = this.getFavorites();
        for (Favorite f : favorites) {
            // A duplicate id leaves storage untouched; a new favorite is placed first.
            if (TextUtils.equals(f.getListing().getPropertyId(), favorite.getListing().getPropertyId())) {
                return;
            }
        }
        favorites.add(0, favorite);
        Paper.book().write(FAVORITE_KEY, favorites);
    }

    @Override
    public void clear() {
        Paper.book().delete(FAVORITE_KEY);
    }

    @Override
    public Favorite findFavoriteByProperty(Property p) {
        List<Favorite> favorites = this.getFavorites();
        for (Favorite f : favorites) {
            if (TextUtils.equals(f.getListing().getPropertyId(), p.getPropertyId())) {
                return f;
            }
        }
        return null;
    }

    @Override
    public List<Favorite> getFavorites() {
        List<Favorite> favorites = Paper.book().read(FAVORITE_KEY, new ArrayList<Favorite>());
        List<Property> contacteds = new ContactedRepositoryImpl().getContactedProperties();
        for (Favorite f : favorites) {
            // Every favorite loaded from storage is flagged as saved.
            f.getListing().setSaved(true);
            f.getListing().setSavedDate(f.getListing().getSavedDate());
            // Any contacted property with the same id marks the listing contacted; if several
            // match, the last one's contact date is kept.
            for (Property p : contacteds) {
                if (TextUtils.equals(f.getListing().getPropertyId(), p.getPropertyId())) {
                    f.getListing().setContacted(true);
                    f.getListing().setContactDate(p.getContactDate());
                }
            }
        }
        return favorites;
    }

    @Override
    public void remove(Property property) {
        List<Favorite> favorites = this.getFavorites();
        // Indexes are gathered first and removed from highest to lowest, so [1, 4] removes 4 and
        // then 1 without shifting, and every copy of the id goes.
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < favorites.size(); i++) {
            if (TextUtils.equals(favorites.get(i).getListing().getPropertyId(), property.getPropertyId())) {
                indexes.add(i);
            }
        }
        Collections.reverse(indexes);
        for (Integer i : indexes) {
            // The int cast selects remove by index instead of remove by object.
            favorites.remove((int) i);
        }
        Paper.book().write(FAVORITE_KEY, favorites);
    }

    @Override
    public void set(List<Favorite> favorites) {
        Paper.book().write(FAVORITE_KEY, favorites);
    }
}
