/*
 * Drives MainActivity from the list to the map and back against the test server, then taps a map
 * marker and follows its property card to PropertyDetailsActivity. Saved filter params and a saved
 * last location are stored before the activity is created, so the first search has both a filter
 * and a place. The controller is kept in a field so the @After method can pause, stop and destroy
 * the activity after the test.
 */
package com.project.vivareal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;
import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor;
import com.project.vivareal.R;
import com.project.vivareal.core.ui.views.TouchSupportMapFragment;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.fragment.MainMapFragment;
import com.project.vivareal.fragment.MapPropertyPageFragment;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.propertyDetails.PropertyDetailsActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityMapTest extends ServerTest {

    private ActivityController<MainActivity> main;

    /** The main screen stops, as when the user leaves: it no longer takes other tests' events. */
    @After
    public void leave() {
        main.pause().stop().destroy();
    }

    @Test
    public void theMenuTogglesTheMainScreenToTheMapWhoseCardOpensDetails() {
        get(SaveFilterParamsInteractor.class).execute(new FilterParams.Builder("SALE").withListingType("USED").build());
        // The last location, with zoom 12, is read by the screen when it starts.
        SearchLocation saoPaulo = new SearchLocation(-23.561, -46.684, "São Paulo");
        saoPaulo.setZoom(12);
        VivaApplication.getInstance().getSystemPreferences().saveLastLocation(saoPaulo);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = this.main.get();
        // Runs the work the screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();

        View fab = main.findViewById(R.id.fab);
        // The resting position of the filter button, measured before any card is shown.
        float rest = fab.getY();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_search_list).isVisible());
        // List, map, list, then the map again: no crash, and "Ver lista" shows the list.
        for (int i = 0; i < 2; i++) {
            // Two toggles, list to map and map back to list, each followed by idling the looper.
            menu.performIdentifierAction(R.id.menu_search_list, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the two toggles, the list fragment must be the resumed one.
        assertTrue(main.mMainListFragmentRef.get().isResumed());
        // A third toggle brings the map back.
        menu.performIdentifierAction(R.id.menu_search_list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the map fragment that is resumed; any other MainMapFragment left in the manager is
        // skipped.
        MainMapFragment map = (MainMapFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainMapFragment && f.isResumed()).findFirst().get();
        // Markers come from the server asynchronously; a non-empty property list means they
        // arrived.
        await(() -> map.mapManager != null && !map.mapManager.getProperties().isEmpty());
        // The map's touch view must be fully opaque, with no tolerance.
        assertEquals(1f, ((TouchSupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).mTouchView.getAlpha(), 0f);

        // The last marker placed, paired with its property.
        Pair<Property, Marker> last = map.mapManager.getProperties().get(map.mapManager.getProperties().size() - 1);
        Property property = last.first;
        map.onMarkerClick(last.second);
        // Idling runs the marker click's UI work, which must make the card pager visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.propertyPager.getVisibility());
        // The filter button rises above the card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The button must rise 160 dp, converted to pixels, within 1 px; at density 2 a rest Y of
        // 1500 gives 1180.
        assertEquals(rest - 160 * main.getResources().getDisplayMetrics().density, fab.getY(), 1f);
        // Clicks only the card page whose property id matches the tapped marker.
        for (Fragment page : map.getChildFragmentManager().getFragments()) {
            if (page instanceof MapPropertyPageFragment && ((MapPropertyPageFragment) page).property.getPropertyId().equals(property.getPropertyId())) {
                page.getView().performClick();
            }
        }
        Intent details = shadowOf(main).getNextStartedActivity();
        // The target is found by resolving the intent, so the check holds whether or not it names
        // the class.
        assertEquals(PropertyDetailsActivity.class.getName(), details.resolveActivity(main.getPackageManager()).getClassName());
        // The property travels as a parcelable under "extra_property" inside the bundle
        // "extra_bundle", and must be the one that was tapped.
        assertEquals(property.getPropertyId(), details.getBundleExtra("extra_bundle").<Property>getParcelable("extra_property").getPropertyId());
    }
}
