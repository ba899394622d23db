/*
 * Fetches São Paulo sale listings, up to 40, through GetListingsInteractor and maps them with
 * ListingPropertyMapper.toProperties. It then checks a development unit with its promotion
 * campaign and prices, and a used listing with no campaigns. It also checks that the video player
 * reads an id from a mapped video URL, and that business ids map to business types.
 */
package com.project.vivareal.core.npv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.listing.GetListingsInteractor;
import com.jalderex.videoplayer.VideoPlayer;
import com.project.vivareal.pojos.Property;

import org.junit.Test;

import java.util.List;

public class ListingPropertyMapperTest extends ServerTest {

    /**
     * Picks the mapped property with that id. get throws, failing the test, if the search did not
     * return it.
     */
    private static Property find(List<Property> properties, String id) {
        return properties.stream().filter(p -> id.equals(p.getPropertyId())).findFirst().get();
    }

    @Test
    public void searchedListingsBecomePropertiesWithTheirCampaignsAndDevelopments() {
        FilterParams params = new FilterParams.Builder("SALE").withAddressCity("São Paulo").withSize(40).build();
        List<Property> properties = ListingPropertyMapper.Companion.toProperties(
                get(GetListingsInteractor.class).execute(params, false).blockingGet().getListings());

        Property development = find(properties, "1006");
        assertTrue(development.isDevelopmentUnit() && development.getMetadata().isDevelopmentUnit());
        assertEquals("VENTA", development.getBusinessId());
        // For this development, the sale price and the "price from" both carry the same value,
        // with no tolerance.
        assertEquals(1071000, development.getSalePrice(), 0);
        assertEquals(1071000, development.getPriceFrom(), 0);
        assertEquals(870, development.getCondominiumPriceInteger());
        assertEquals("Vila Madalena", development.getNeighborhoodName());
        assertEquals("Feirão de Imóveis", development.getPromotion().getPromotionName());
        assertEquals("https://img.example/feirao-tag.png", development.getCampaigns().get(0).getImages().get(0));

        Property used = find(properties, "1001");
        assertFalse(used.isDevelopmentUnit());
        assertNull(used.getPromotion());
        assertTrue(used.getCampaigns().isEmpty());
        assertEquals(2, used.getNumImages());
        assertEquals("SALE", used.getMetadata().getBusinessType());
        // The player reads the id of the listing's video.
        assertEquals("Tour1010abc", VideoPlayer.INSTANCE.extractVideoId(find(properties, "1010").getVideoUrl()));
        // mapBusiness turns the Property business id, such as VENTA on the development above, into
        // the type form SALE seen in the listing metadata.
        assertEquals("SALE", ListingPropertyMapper.Companion.mapBusiness("VENTA"));
        assertEquals("RENTAL", ListingPropertyMapper.Companion.mapBusiness("RENTA"));
    }
}
