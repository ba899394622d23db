/*
 * Logs in, favours listings 1005 and 1010, and checks that the listing comes back in that order.
 * It then deletes 1005 twice and checks that only 1010 remains.
 */
package com.jalderex.core.domain.interactor.favorite;

import static org.junit.Assert.assertEquals;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.listing.Listing;
import com.jalderex.core.domain.interactor.account.LoginInteractor;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class FavoriteTest extends ServerTest {

    @Test
    public void addsListsAndRemovesTheUsersFavourites() {
        get(LoginInteractor.class).execute("ana@example.com", "segredo123").blockingFirst();
        get(FavoriteInteractor.class).execute("1005").blockingFirst();
        get(FavoriteInteractor.class).execute("1010").blockingFirst();
        assertEquals(List.of("1005", "1010"), ids(get(GetFavoriteListingsInteractor.class).execute().blockingGet()));

        // The delete emits the HTTP response itself, so its status code can be read.
        assertEquals(204, get(DeleteFavoriteInteractor.class).execute("1005").blockingFirst().code());
        // A second delete of the same id yields 404 as an emitted response, not as an error.
        assertEquals(404, get(DeleteFavoriteInteractor.class).execute("1005").blockingFirst().code());
        assertEquals(List.of("1010"), ids(get(GetFavoriteListingsInteractor.class).execute().blockingGet()));
    }

    /**
     * Keeps the list's order, so the assertions check order as well as membership.
     */
    private static List<String> ids(List<Listing> listings) {
        return listings.stream().map(Listing::getId).collect(Collectors.toList());
    }
}
