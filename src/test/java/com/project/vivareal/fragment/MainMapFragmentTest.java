/*
 * Checks MainMapFragment against the server's listings. A SALE filter and a saved São Paulo
 * location place the map. The test counts the São Paulo sale listings in the backend, polls until
 * the map manager holds that many markers, and checks that the saved filter's viewport matches the
 * map's visible bounds. It then taps the fifth marker and checks the pager and counter, and that
 * tapping that listing's page opens details carrying the listing. Host supplies the listener
 * interface the fragment needs from its activity.
 */
package com.project.vivareal.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor;
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.SearchLocation;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.stream.StreamSupport;

public class MainMapFragmentTest extends ServerTest {

    /** The screen hosting the map tab (the main screen's part of it). */
    public static class Host extends AppCompatActivity implements MainMapFragment.MainMapFragmentListeners {
        @Override
        public void onListClicked() {
        }

        @Override
        public void onShowPropertyInfoCard() {
        }

        @Override
        public void onHidePropertyInfoCard() {
        }
    }

    @Test
    public void showsAMarkerPerListingInViewAndSelectingOneMovesThePagerToItsCard() throws InterruptedException {
        get(SaveFilterParamsInteractor.class).execute(new FilterParams.Builder("SALE").withListingType("USED").build());
        // The map opens at this location at zoom 12, and the filter saved above limits it to used
        // listings for sale.
        SearchLocation saoPaulo = new SearchLocation(-23.561, -46.684, "São Paulo");
        saoPaulo.setZoom(12);
        VivaApplication.getInstance().getSystemPreferences().saveLastLocation(saoPaulo);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MainMapFragment map = new MainMapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();

        // The expected marker count is taken from the backend data: each listing whose address
        // city is São Paulo and whose pricingInfos contains "SALE".
        long forSale = StreamSupport.stream(backend.data.getAsJsonArray("listings").spliterator(), false)
                .map(JsonElement::getAsJsonObject)
                .filter(l -> l.getAsJsonObject("address").get("city").getAsString().equals("São Paulo")
                        && l.getAsJsonArray("pricingInfos").toString().contains("\"SALE\""))
                .count();
        // Up to 100 rounds of idling plus 50 ms wait for the map manager to exist and hold
        // markers; mapManager starts out null, so it is checked first.
        for (int i = 0; i < 100 && (map.mapManager == null || map.mapManager.getProperties().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(forSale, map.mapManager.getProperties().size());
        LatLngBounds view = map.visibleBounds;
        // The viewport parameter is built as northeast lat,lng;southwest lat,lng. Bounds NE
        // (-23.5, -46.6) and SW (-23.6, -46.7) give "-23.5,-46.6;-23.6,-46.7".
        assertEquals(view.northeast.latitude + "," + view.northeast.longitude + ";" + view.southwest.latitude + ","
                + view.southwest.longitude, get(LoadFilterParamsInteractor.class).execute().toQueryMap().get("viewport"));

        // Index 4 is the fifth marker, so this needs at least five listings in view.
        Marker marker = map.mapManager.getProperties().get(4).second;
        Property property = map.mapManager.getProperties().get(4).first;
        map.onMarkerClick(marker);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, map.propertyPager.getCurrentItem());
        assertEquals(View.VISIBLE, map.propertyPager.getVisibility());
        // The counter is one-based: pager item 4 shows "5 de" followed by the total.
        assertEquals("5 de " + forSale, map.propertyCounter.getText().toString());

        // Finds the child page fragment showing the chosen listing and clicks its view; the
        // details intent must carry that listing's id.
        for (Fragment page : map.getChildFragmentManager().getFragments()) {
            if (page instanceof MapPropertyPageFragment && ((MapPropertyPageFragment) page).property.getPropertyId().equals(property.getPropertyId())) {
                page.getView().performClick();
            }
        }
        Intent details = shadowOf(host).getNextStartedActivity();
        Property shown = details.getBundleExtra("extra_bundle").getParcelable("extra_property");
        assertEquals(property.getPropertyId(), shown.getPropertyId());
    }
}
