/*
 * Runs listing searches against the test server. One search is filtered, sorted and paged, and its
 * result puts three regular listings before a super-premium one. Others check campaigns against
 * campaign track ids, run a search bounded by a viewport, search by url path, parse filter params
 * from a path, and fetch single listings by id. After each call made with true,
 * LoadFilterParamsInteractor returns the same query map as the params used.
 */
package com.jalderex.core.domain.interactor.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.Viewport;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.entity.listing.Listing;
import com.jalderex.core.domain.entity.listing.PaginatedSearch;
import com.jalderex.core.domain.entity.listing.Point;
import com.jalderex.core.domain.entity.listing.PricingInfo;
import com.jalderex.core.domain.interactor.filters.GetFilterParamsFromUrlInteractor;
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class ListingTest extends ServerTest {

    @Test
    public void searchesFiltersSortsAndPagesMergingSuperPremiumAndCampaigns() {
        // Size 3 with super-premium size 1: the assertions below expect three matching listings
        // and then one super-premium listing at index 3.
        FilterParams params = new FilterParams.Builder("SALE").withAddressCity("São Paulo").withUnitTypes("APARTMENT")
                .withBedrooms(1).withPriceMax(1000000).withSize(3).withFrom(0).withSuperPremiumSize(1)
                .orderBy(FilterParams.OrderType.PRICE, FilterParams.OrderMethod.ASC).build();
        PaginatedSearch page = get(GetListingsInteractor.class).execute(params, true).blockingGet();
        List<Listing> listings = page.getListings();
        assertTrue(listings.size() > 1 && listings.size() <= 4);
        assertTrue(page.getPage().getUriPagination().getTotal() >= listings.size());
        // previous starts at 0 so the first price passes. Each later price must be no lower, so
        // 450000 then 780000 passes, while 780000 then 450000 fails.
        double previous = 0;
        for (Listing listing : listings.subList(0, 3)) {
            // Prices arrive as strings and are parsed; sale() picks the listing's SALE pricing
            // entry.
            double price = Double.parseDouble(sale(listing).getPrice());
            assertTrue(price <= 1000000 && price >= previous);
            previous = price;
            assertEquals("São Paulo", listing.getAddress().getCity());
            assertEquals("APARTMENT", listing.getUnitTypes().get(0));
            assertTrue(listing.getBedrooms().get(0) >= 1);
        }
        // The merged super-premium listing comes after the three regular ones.
        assertEquals("SUPER_PREMIUM", listings.get(3).getPublicationType().getFirst());
        assertEquals(params.toQueryMap(), get(LoadFilterParamsInteractor.class).execute().toQueryMap());

        FilterParams all = new FilterParams.Builder("SALE").withAddressCity("São Paulo").withSize(40).build();
        for (Listing listing : get(GetListingsInteractor.class).execute(all, false).blockingGet().getListings()) {
            // For every listing, campaigns are non-empty exactly when the track ids include
            // feirao.
            assertEquals(listing.getCampaignTrackIds().contains("feirao"), !listing.getCampaigns().isEmpty());
        }

        FilterParams box = new FilterParams.Builder("RENTAL")
                .withViewport(new Viewport(new Point(-23.1, -43.3, ""), new Point(-22.8, -43.0, ""))).build();
        List<Listing> inBox = get(GetListingsInteractor.class).execute(box, false).blockingGet().getListings();
        // Checking for a non-empty result keeps the city loop below from passing on zero listings.
        assertFalse(inBox.isEmpty());
        for (Listing listing : inBox) {
            assertEquals("Rio de Janeiro", listing.getAddress().getCity());
        }
    }

    @Test
    public void readsPagesByPathFiltersFromAPathAndListingsById() {
        PaginatedSearch page = get(GetListingsByUrlInteractor.class).execute("venda/sp/sao-paulo/apartamento_residencial/").blockingGet();
        // The path segment venda comes back as business SALE.
        assertEquals("SALE", page.getUriFragments().getBusiness());
        assertFalse(page.getListings().isEmpty());
        for (Listing listing : page.getListings()) {
            assertEquals("SP", listing.getAddress().getStateAbbreviation());
            assertEquals("APARTMENT", listing.getUnitTypes().get(0));
        }

        FilterParams params = get(GetFilterParamsFromUrlInteractor.class)
                .execute("/aluguel/rj/rio-de-janeiro/copacabana/apartamento_residencial/", true).blockingGet();
        Map<String, String> query = params.toQueryMap();
        assertEquals("RENTAL", query.get("business"));
        assertEquals("Copacabana", query.get("addressNeighborhood"));
        assertEquals("Apartamento", params.getFilterRules().get(0).getName());
        assertEquals(query, get(LoadFilterParamsInteractor.class).execute().toQueryMap());

        Listing listing = get(GetListingByIdInteractor.class).execute("1001").blockingGet();
        // Listing 1001 is super-premium, labelled Super destaque.
        assertEquals("Super destaque", listing.getPublicationType().getSecond().getSingular());
        assertEquals("contato@a2.example", listing.getAdvertiserContact().getEmails().get(0));
        // An unknown id surfaces as an HttpException with code 404.
        assertEquals(404, ((HttpException) error(get(GetListingByIdInteractor.class).execute("9999"))).code());
    }

    private static PricingInfo sale(Listing listing) {
        // get() throws if the listing has no SALE pricing, failing the test.
        return listing.getPricingInfos().stream().filter(p -> p.getBusinessType().equals("SALE")).findFirst().get();
    }
}
