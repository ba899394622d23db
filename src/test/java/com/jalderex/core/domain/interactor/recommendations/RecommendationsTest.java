/*
 * Asks the test server for three listings similar to 1001 and checks that all of them are in São
 * Paulo. It then asks for recommendations for an anonymous id and a coordinate pair near Rio,
 * expecting a nearby recommender of ten Rio listings first.
 */
package com.jalderex.core.domain.interactor.recommendations;

import static org.junit.Assert.assertEquals;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.listing.Listing;
import com.jalderex.core.domain.entity.recommendations.Recommender;

import org.junit.Test;

import java.util.List;

public class RecommendationsTest extends ServerTest {

    @Test
    public void recommendsSimilarListingsAndListingsNearTheUser() {
        List<Listing> similar = get(GetSimilarityRecommendationsInteractor.class).execute("1001", 3).blockingFirst();
        // Asking for three gives exactly three.
        assertEquals(3, similar.size());
        for (Listing listing : similar) {
            assertEquals("São Paulo", listing.getAddress().getCity());
        }

        List<Recommender> forUser = get(GetUserRecommendedListingsInteractor.class)
                .execute("5f0c2a7e-1111-4a6b-9c1d-000000000001", List.of(-22.97, -43.19)).blockingGet();
        assertEquals("nearby", forUser.get(0).getType());
        assertEquals(10, forUser.get(0).getProperties().size());
        assertEquals("Rio de Janeiro", forUser.get(0).getProperties().get(0).getAddress().getCity());
    }
}
