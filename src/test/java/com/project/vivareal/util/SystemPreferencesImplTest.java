/*
 * Checks that SystemPreferencesImpl keeps its values in storage shared by every instance. Values
 * set through the application's instance are read back by a second instance built on the same
 * application, as after a restart. It also shows that sort code 1002 reads back as ascending
 * order. Three saves of two distinct places leave one stored last location, loc-1. Removals made
 * through one instance are seen by the other.
 */
package com.project.vivareal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.data.LastLocationRepository;
import com.project.vivareal.pojos.AccountToken;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.SearchLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemPreferencesImplTest {

    @Test
    public void preferencesAreKeptForTheNextStart() {
        SystemPreferences preferences = VivaApplication.getInstance().getSystemPreferences();
        assertFalse(preferences.hasFinishedOnboarding());
        preferences.setFinishedOnboarding();
        preferences.saveToken(new AccountToken("access", "refresh", 3600));
        Lead lead = new Lead();
        lead.setName("Ana");
        preferences.saveLead(lead);
        preferences.savePropertySort(1002);
        preferences.saveLastLocation(new SearchLocation(-23.5, -46.6, "loc-1", "Pinheiros"));
        preferences.saveLastLocation(new SearchLocation(-23.6, -46.7, "loc-2", "Vila Madalena"));
        preferences.saveLastLocation(new SearchLocation(-23.5, -46.6, "loc-1", "Pinheiros"));

        SystemPreferences restarted = new SystemPreferencesImpl(VivaApplication.getInstance());
        assertTrue(restarted.hasFinishedOnboarding());
        assertEquals("refresh", restarted.loadToken().getRefreshToken());
        assertEquals("Ana", restarted.loadLead().getName());
        assertEquals("ASC", restarted.getSortParams().get("order"));
        assertEquals(1, restarted.getLastSearchLocations().size());
        // The same stored location is reachable through the Koin LastLocationRepository.
        assertEquals("loc-1", KoinJavaComponent.get(LastLocationRepository.class).listAll().get(0).getLocationId());

        restarted.removeToken();
        restarted.clearPropertySort();
        // Reading through the first instance proves the removals reached shared storage, not just
        // the restarted object; -1 is the sort value reported once it is cleared.
        assertNull(preferences.loadToken());
        assertEquals(-1, preferences.getPropertySort());
    }
}
