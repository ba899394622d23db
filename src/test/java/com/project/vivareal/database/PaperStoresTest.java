/*
 * Runs under Robolectric without the server base. It writes into each Paper-backed repository,
 * calls Paper.init again, and reads everything back through new repository instances, so the data
 * must come from Paper storage rather than from one object's memory. A second test checks that
 * removing a favourite and clearing the contacted list leave nothing behind.
 */
package com.project.vivareal.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.SearchLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class PaperStoresTest {

    private static Property property(String id) {
        Property property = new Property();
        property.setPropertyId(id);
        return property;
    }

    @Test
    public void storesSurviveANewPaperInstance() {
        Property contacted = property("42");
        contacted.setContactDate(1000L);
        // Every repository here is a new instance, so nothing is shared between the write and the
        // read except what Paper stored.
        new ContactedRepositoryImpl().add(contacted);
        new FavoriteRepositoryImpl().add(new Favorite(property("7")));
        new FeedbackRepositoryImpl().add(property("9"));
        new CacheRepositoryImpl().setPropertyListCache(Collections.singletonList(property("1")));
        new MessageBadgeRepositoryImpl().add("message-1");
        SearchLocation recent = new SearchLocation(-23.5, -46.6, "loc-sp", "São Paulo");
        new RecentSearchLocationRepositoryImpl().add(recent);

        // Re-initialises Paper on the application context before the reads, so they go through a
        // fresh Paper setup.
        Paper.init(RuntimeEnvironment.getApplication());

        // The lookup uses a different Property object with the same id, so the match is by id and
        // the stored contact date 1000 comes back.
        assertEquals(1000L, new ContactedRepositoryImpl().findContactedByProperty(property("42")).getContactDate());
        assertEquals("7", new FavoriteRepositoryImpl().findFavoriteByProperty(property("7")).getListing().getPropertyId());
        assertEquals("9", new FeedbackRepositoryImpl().getFeedbacks().get(0).getPropertyId());
        assertEquals("1", new CacheRepositoryImpl().getPropertyListCache().get(0).getPropertyId());
        // One message id was added, so the badge count is 1.
        assertEquals(1, new MessageBadgeRepositoryImpl().count());
        assertEquals("loc-sp", new RecentSearchLocationRepositoryImpl().listAll().get(0).getLocationId());
    }

    @Test
    public void removingAFavouriteAndClearingContactsForgetThem() {
        new FavoriteRepositoryImpl().add(new Favorite(property("7")));
        new FavoriteRepositoryImpl().remove(property("7"));
        new ContactedRepositoryImpl().add(property("42"));
        new ContactedRepositoryImpl().clear();

        // A removed favourite is looked up as null, not as an empty Favorite.
        assertNull(new FavoriteRepositoryImpl().findFavoriteByProperty(property("7")));
        assertTrue(new ContactedRepositoryImpl().getContactedProperties().isEmpty());
    }
}
