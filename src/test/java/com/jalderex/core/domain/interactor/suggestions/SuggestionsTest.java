/*
 * Suggests locations for the query pinh and checks the four groups returned. The first group is
 * empty, the second leads with the Pinheiros neighborhood and the fourth with a station. It then
 * saves Pinheiros to the suggestion history and clears it. Finally it stores the same recent
 * search seven times and reads back at most six.
 */
package com.jalderex.core.domain.interactor.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.LocationSuggestionType;
import com.jalderex.core.domain.entity.filters.LocationSuggestionParams;
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionGroup;
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem;
import com.jalderex.core.domain.entity.suggestion.RecentSearchItem;
import com.jalderex.core.domain.interactor.filters.GetRecentSearchInteractor;
import com.jalderex.core.domain.interactor.filters.SaveRecentSearchItemInteractor;

import org.junit.Test;

import java.util.List;

public class SuggestionsTest extends ServerTest {

    @Test
    public void suggestsLocationsInFourGroupsAndKeepsHistoryAndRecentSearches() {
        LocationSuggestionParams params = new LocationSuggestionParams.Builder().withQuery("pinh").withSize(6).build();
        List<LocationSuggestionGroup> groups = get(GetLocationSuggestionsInteractor.class).execute(params, false).blockingGet();
        // The result always has four groups, even when one of them is empty.
        assertEquals(4, groups.size());
        assertTrue(groups.get(0).getLocations().isEmpty());
        // The second group leads with the neighborhood match, with both state name and
        // abbreviation filled in.
        LocationSuggestionItem pinheiros = groups.get(1).getLocations().get(0);
        assertEquals(LocationSuggestionType.NEIGHBORHOOD, pinheiros.getType());
        assertEquals("Pinheiros", pinheiros.getAddress().getNeighborhood());
        assertEquals("São Paulo", pinheiros.getAddress().getState());
        assertEquals("SP", pinheiros.getAddress().getStateAbbreviation());
        assertEquals("Estação Pinheiros", groups.get(3).getLocations().get(0).getAddress().getName());

        get(SaveSuggestedLocationInteractor.class).execute(pinheiros);
        // A saved suggestion is the first history entry and compares equal to the item passed in.
        assertEquals(pinheiros, get(GetLocationSuggestionSavedHistoryInteractor.class).execute().get(0));
        get(ClearLocationSuggestionsInteractor.class).execute();
        // Clearing leaves the history empty.
        assertTrue(get(GetLocationSuggestionSavedHistoryInteractor.class).execute().isEmpty());

        // The same item is saved seven times in a row.
        for (int i = 0; i < 7; i++) {
            get(SaveRecentSearchItemInteractor.class).execute(new RecentSearchItem(pinheiros));
        }
        // Asking for six returns six, so repeats are kept as separate entries and the argument
        // caps the count: seven saved, six read.
        List<RecentSearchItem> recent = get(GetRecentSearchInteractor.class).execute(6);
        assertEquals(6, recent.size());
        assertEquals(pinheiros, recent.get(0).getLocationSuggestionItem());
    }
}
