/*
 * Models a search result with four sections (the main search, nearby, expansion and developments),
 * each wrapping a Search that holds listings and a total count. The getters substitute fresh empty
 * objects for missing sections, so chains such as
 * getNearby().getSearch().getResult().getListings() never meet a null section. When nearby and
 * expansion both count zero, getListings interleaves development listings into the main listings.
 * Otherwise getMix interleaves them into the nearby plus expansion listings. The constructor fills
 * only the main search, from a PaginatedSearch.
 */
package com.project.vivareal.core.net.responses;

import com.jalderex.core.domain.entity.listing.PaginatedSearch;
import com.project.vivareal.core.npv.ListingPropertyMapper;
import com.project.vivareal.pojos.Property;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse {

    public Developments developments;

    public Expansion expansion;

    public Nearby nearby;

    public Search search;

    /**
     * Only the main section is built here; the nearby, expansion and development fields stay null
     * and read as count 0 through their getters.
     */
    public SearchResponse(PaginatedSearch search) {
        this.search = new Search();
        this.search.result = new Result();
        this.search.result.listings = ListingPropertyMapper.Companion.toProperties(search.getListings());
        this.search.totalCount = search.getPage().getUriPagination().getTotal();
    }

    private List<Property> getDevelopmentListings() {
        return getDevelopments().getSearch().getResult().getListings();
    }

    private Developments getDevelopments() {
        return (developments == null) ? new Developments() : developments;
    }

    private List<Property> getExpansionListings() {
        return getExpansion().getSearch().getResult().getListings();
    }

    private List<Property> getNearbyListings() {
        return getNearby().getSearch().getResult().getListings();
    }

    private Search getSearch() {
        return (search == null) ? new Search() : search;
    }

    public int getDevelopmentCount() {
        return getDevelopments().getSearch().getTotalCount();
    }

    public Expansion getExpansion() {
        return (expansion == null) ? new Expansion() : expansion;
    }

    public int getExpansionCount() {
        return getExpansion().getSearch().getTotalCount();
    }

    public List<Property> getListings() {
        // This is the list held by Result itself, not a copy, so the insertions below change the
        // stored list. If that list is null, a fresh list is used and nothing is kept.
        List<Property> listings = this.getSearch().getResult().getListings();
        if (this.getNearbyCount() == 0 && this.getExpansionCount() == 0) {
            List<Property> developmentListings = this.getDevelopmentListings();

            // The first development goes to index 1; development i (i ≥ 1) goes to index i*8-1 of
            // the list as it stands after the earlier inserts. Example: with 20 listings and 3
            // developments, they land at 1, 7 and 15. If the index is past the end, or the list
            // has at most one item, the development is appended instead.
            for (int i = 0; i < developmentListings.size(); i++) {
                if (i == 0 && listings.size() > 1) {
                    listings.add(1, developmentListings.get(i));
                } else {
                    int newPosition = i * 8 - 1;
                    if (newPosition < listings.size() && listings.size() > 1) {
                        listings.add(newPosition, developmentListings.get(i));
                    } else {
                        listings.add(developmentListings.get(i));
                    }
                }
            }
        }

        return listings;
    }

    public int getListingsCount() {
        return this.getSearch().getTotalCount();
    }

    /**
     * The check uses total counts, not listing sizes. If both counts are 0, an empty list is
     * returned and the developments stay unused here, because getListings places them instead.
     */
    public List<Property> getMix() {
        if (this.getNearbyCount() == 0 && this.getExpansionCount() == 0) {
            return new ArrayList<>();
        }
        List<Property> developmentListings = this.getDevelopmentListings();
        List<Property> expansionListings = this.getExpansionListings();
        List<Property> nearbyListings = this.getNearbyListings();
        // This joins nearby listings first, then expansion. It appends into the nearby result's
        // own list when one exists, so the stored nearby list grows as well.
        nearbyListings.addAll(expansionListings);

        for (int i = 0; i < developmentListings.size(); i++) {
            if (i == 0 && nearbyListings.size() > 1) {
                nearbyListings.add(1, developmentListings.get(i));
            } else {
                int newPosition = i * 8 - 1;
                if (newPosition < nearbyListings.size() && nearbyListings.size() > 1) {
                    nearbyListings.add(newPosition, developmentListings.get(i));
                } else {
                    nearbyListings.add(developmentListings.get(i));
                }
            }
        }
        return nearbyListings;
    }

    /**
     * Sums all three secondary totals, developments included, only when nearby or expansion has
     * results. Example: 5 nearby, 0 expansion and 2 developments give 7, while 0, 0 and 2 give 0.
     * The main search count is never included.
     */
    public int getMixCount() {
        return (this.getNearbyCount() > 0 || this.getExpansionCount() > 0)
                ? this.getExpansion().getSearch().getTotalCount()
                + this.getNearby().getSearch().getTotalCount()
                + this.getDevelopments().getSearch().getTotalCount()
                : 0;
    }

    public Nearby getNearby() {
        return (nearby == null) ? new Nearby() : nearby;
    }

    public int getNearbyCount() {
        return getNearby().getSearch().getTotalCount();
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public class Developments {

        public Search search;

        public Search getSearch() {
            return (search == null) ? new Search() : search;
        }

        public void setSearch(Search search) {
            this.search = search;
        }
    }

    public class Expansion {

        public Search search;

        public Search getSearch() {
            return (search == null) ? new Search() : search;
        }
    }

    public class Nearby {

        public Search search;

        public Search getSearch() {
            return (search == null) ? new Search() : search;
        }
    }

    public class Result {

        public List<Property> listings;

        public List<Property> getListings() {
            // A null list yields a new empty list on each call, so items added to it are not kept.
            return listings == null ? new ArrayList<Property>() : listings;
        }

        public void setListings(List<Property> listings) {
            this.listings = listings;
        }
    }

    public class Search {

        public Result result;
        /**
         * The default of 0 is what the section count getters read as no results.
         */
        public int totalCount;

        public Result getResult() {
            return (result == null) ? new Result() : result;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }
}
