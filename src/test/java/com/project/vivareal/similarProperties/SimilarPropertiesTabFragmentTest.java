/*
 * Tests the similar-properties tab against ServerTest's backend, whose data the tests edit and
 * read through backend.data. The first test checks that the main screen's third pager page follows
 * the feature_match_tab remote-config flag. The second grants location, fixes the last known GPS
 * position at LAT/LON and picks a 1 km radius in the tab's dialog. It then pages through every
 * listing the tab offers until the tab reports none left. The ids shown are compared with
 * distances worked out from the backend's own listing coordinates. waitFor drives the main looper
 * while polling a condition.
 */
package com.project.vivareal.similarProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.activity.MainActivity;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.fragment.DiscoverFragment;
import com.project.vivareal.util.ViewModelFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

public class SimilarPropertiesTabFragmentTest extends ServerTest {

    private static final double LAT = -23.5566;
    private static final double LON = -46.70201;

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), running the main looper each round. It
     * asserts at the end, so a timeout fails the test instead of passing silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Straight-line distance in metres from the fixed LAT/LON to the given point;
     * Location.distanceBetween writes the result into the first slot of the array.
     */
    private static float metres(double lat, double lon) {
        float[] distance = new float[1];
        Location.distanceBetween(LAT, LON, lat, lon, distance);
        return distance[0];
    }

    /** The main screen's third page, and then the main screen leaves. */
    private static Object thirdMainTab(boolean similarPropertiesRefSet) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Item 2 is the zero-based index of the third page.
        Object third = main.get().fragmentStatePagerAdapter.getItem(2);
        // The activity's reference must point at this exact page instance when
        // similarPropertiesRefSet is true, and must not when it is false.
        assertEquals(similarPropertiesRefSet, main.get().mSimilarPropertiesRef.get() == third);
        // Taking the activity to destroy before returning lets the next call build a fresh
        // MainActivity that reads the current flag.
        main.pause().stop().destroy();
        return third;
    }

    @Test
    public void theThirdMainTabIsTheSimilarListingsWhileFeatureMatchTabIsOn() {
        backend.data.getAsJsonObject("remoteConfig").addProperty("feature_match_tab", "true");
        RemoteConfigContract remoteConfig = get(RemoteConfigContract.class);
        // test() subscribes so the fetch actually runs; idling the looper lets its result land
        // before MainActivity is built.
        remoteConfig.fetch().test();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thirdMainTab(true) instanceof SimilarPropertiesTabFragment);

        // putAll writes the flag straight into the config without another fetch, so the second
        // MainActivity sees "false".
        remoteConfig.putAll(Collections.singletonMap("feature_match_tab", "false"));
        assertTrue(thirdMainTab(false) instanceof DiscoverFragment);
    }

    @Test
    public void theNearbyTabListsTheListingsInsideTheChosenRadiusOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LON);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimilarPropertiesTabFragment tab = new SimilarPropertiesTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        SimilarPropertiesTabViewModel viewModel = new ViewModelProvider(tab, ViewModelFactory.getInstance(app)).get(SimilarPropertiesTabViewModel.class);
        List<SimilarPropertiesTabState> states = new ArrayList<>();
        viewModel.getState().observeForever(states::add);
        // The first NextProperty shows the tab has read the location and loaded listings before
        // the radius is changed.
        waitFor(() -> states.stream().anyMatch(s -> s instanceof SimilarPropertiesTabState.NextProperty));

        // 1 km chosen in the radius dialog
        host.findViewById(R.id.header_card).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(1);
        // Clearing after the seek bar moves but before the positive button is pressed keeps only
        // the states produced by the new radius.
        states.clear();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Set<String> shown = new TreeSet<>();
        // Each NextProperty adds its id and asks for the next listing. The first state of any
        // other kind must be NoPropertiesFound and ends the loop. If no state arrives, waitFor
        // fails.
        while (true) {
            waitFor(() -> !states.isEmpty());
            SimilarPropertiesTabState state = states.remove(0);
            if (!(state instanceof SimilarPropertiesTabState.NextProperty)) {
                assertTrue(state instanceof SimilarPropertiesTabState.NoPropertiesFound);
                break;
            }
            shown.add(((SimilarPropertiesTabState.NextProperty) state).getProperty().getPropertyId());
            host.findViewById(R.id.load_next_property).performClick();
        }

        Set<String> inside = new TreeSet<>();
        for (JsonElement element : backend.data.getAsJsonArray("listings")) {
            JsonObject point = element.getAsJsonObject().getAsJsonObject("address").getAsJsonObject("point");
            float metres = metres(point.get("lat").getAsDouble(), point.get("lon").getAsDouble());
            if (shown.contains(element.getAsJsonObject().get("id").getAsString())) {
                // The bound accepts a square search area with a 1 km half-side. For example, a
                // listing 1 km north and 1 km east is √2 km, about 1414 m, away and may still be
                // shown. Listings that are not shown must lie beyond 1000 m.
                assertTrue(metres <= 1000 * Math.sqrt(2));
            } else {
                assertTrue(metres > 1000);
            }
            if (metres <= 1000) {
                inside.add(element.getAsJsonObject().get("id").getAsString());
            }
        }
        // Every listing within 1000 m must have been shown. Requiring more than three of them
        // keeps the check from passing on a nearly empty area.
        assertTrue(shown.containsAll(inside) && inside.size() > 3);
    }
}
