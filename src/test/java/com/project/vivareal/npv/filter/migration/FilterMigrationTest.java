package com.project.vivareal.npv.filter.migration;

import static org.junit.Assert.assertEquals;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.interactor.filters.GetRecentSearchInteractor;
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor;
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor;
import com.project.vivareal.activity.SplashViewModel;
import com.project.vivareal.activity.SplashViewState;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.data.RecentSearchLocationRepository;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.SearchLocation;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class FilterMigrationTest extends ServerTest {

    @Test
    public void theSplashMovesTheOldFilterAndLocationsIntoTheNewStores() {
        SystemPreferences preferences = get(SystemPreferences.class);
        PropertyFilter old = new PropertyFilter();
        old.setBusinessId(PropertyFilter.getBusinessRenta());
        old.setRooms(2);
        old.setUnityTypeIds(List.of("HOME", "UNKNOWN"));
        preferences.saveCurrentFilter(old);
        preferences.saveLastLocation(new java.util.ArrayList<>(List.of(city("Rio de Janeiro"))));
        get(RecentSearchLocationRepository.class).add(city("Niterói"));

        SplashViewModel splash = get(SplashViewModel.class);
        splash.start();
        await(() -> splash.getState().getValue() == SplashViewState.StateProceed.INSTANCE);

        Map<String, String> query = get(LoadFilterParamsInteractor.class).execute().toQueryMap();
        assertEquals("RENTAL", query.get("business"));
        assertEquals("2", query.get("bedrooms"));
        assertEquals("HOME", query.get("unitTypesV3"));
        assertEquals("Rio de Janeiro", query.get("addressCity"));
        assertEquals("Rio de Janeiro", get(GetLocationSuggestionSavedHistoryInteractor.class).execute().get(0).getAddress().getCity());
        assertEquals("Niterói", get(GetRecentSearchInteractor.class).execute(6).get(0).getLocationSuggestionItem().getAddress().getCity());
    }

    private static SearchLocation city(String name) {
        SearchLocation location = new SearchLocation();
        location.setType("city");
        location.setCity(name);
        location.setName(name);
        location.setState("RJ");
        location.setLocationId("BR>RJ>NULL>" + name);
        return location;
    }
}
