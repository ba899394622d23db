/*
 * Checks OnboardingLocationFragment. Typing a neighbourhood brings up suggestions, choosing rent
 * and then a place ends the onboarding, and the choice is written to SystemPreferences as the last
 * search location and the RENTA business. The test registers itself on the default EventBus, and
 * onEvent stores the OnboardingDoneEvent so that lastStep can be checked after the click.
 */
package com.project.vivareal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.util.events.OnboardingDoneEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

public class OnboardingLocationFragmentTest extends ServerTest {

    /**
     * EventBus sets this through onEvent while the test is registered; it stays null if no event
     * arrives.
     */
    private OnboardingDoneEvent done;

    public void onEvent(OnboardingDoneEvent event) {
        done = event;
    }

    @Test
    public void aSuggestedPlaceBecomesTheSearchAndEndsTheOnboarding() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OnboardingLocationFragment()).commitNow();
        // Registered only around the click and unregistered right after, so events from later
        // tests don't reach this object.
        EventBus.getDefault().register(this);
        ((EditText) host.findViewById(R.id.onboarding_location_query)).setText("Pinheiros");
        ListView locations = host.findViewById(R.id.onboarding_locations);
        // Suggestions load asynchronously after the text changes, so the test waits for a
        // non-empty adapter.
        await(() -> locations.getAdapter() != null && locations.getAdapter().getCount() > 0);
        // Each row names its place: points of interest, which have no name here, are not asked for.
        for (int i = 0; i < locations.getAdapter().getCount(); i++) {
            assertFalse(locations.getAdapter().getItem(i).toString().startsWith(" - "));
        }
        // Rent is chosen before the place is tapped, so the filter saved when onboarding ends
        // carries RENTA.
        host.findViewById(R.id.onboarding_rent).performClick();
        shadowOf(locations).performItemClick(0);
        EventBus.getDefault().unregister(this);

        assertTrue(done.lastStep);
        SystemPreferences preferences = VivaApplication.getInstance().getSystemPreferences();
        assertTrue(preferences.hasFinishedOnboarding());
        // The chosen place is the first, most recent, of the saved search locations.
        assertEquals("Pinheiros", preferences.getLastSearchLocations().get(0).neighborhood);
        assertEquals("RENTA", preferences.loadCurrentFilter().getBusinessId());
    }
}
