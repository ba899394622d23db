/*
 * Checks that SaveLocationService stores a listing's place as the last search location only while
 * no usable location is stored. save calls startActionSaveFromProperty. It then runs onHandleWork
 * itself on a Robolectric-built service, with an intent carrying the same action and property, so
 * the work finishes before save returns.
 */
package com.project.vivareal.core.net.services;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.jalderex.core.ServerTest;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.SearchLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SaveLocationServiceTest extends ServerTest {

    private static void save(String propertyId) {
        Context context = RuntimeEnvironment.getApplication();
        Property property = new Property();
        property.setPropertyId(propertyId);
        SaveLocationService.startActionSaveFromProperty(context, property);
        Intent work = new Intent(context, SaveLocationService.class).setAction(SaveLocationService.ACTION_SAVE_FROM_PROPERTY)
                .putExtra(SaveLocationService.EXTRA_PROPERTY, property);
        Robolectric.buildService(SaveLocationService.class).create().get().onHandleWork(work);
    }

    @Test
    public void storesThePropertysPlaceOnlyWhenNoUsableLocationIsStored() {
        SystemPreferences preferences = VivaApplication.getInstance().getSystemPreferences();
        save("1001");
        // The place is filled from the server's data for listing 1001: name, city, zone, and a
        // subtitle joining them.
        SearchLocation stored = preferences.getLastSearchLocations().get(0);
        assertEquals("Pinheiros", stored.getName());
        assertEquals("São Paulo", stored.getCity());
        assertEquals("Zona Oeste", stored.getZone());
        assertEquals("São Paulo, São Paulo, Zona Oeste", stored.getSubTitle());

        // A second listing leaves Pinheiros in first place, because a usable location is already
        // stored.
        save("1025");
        assertEquals("Pinheiros", preferences.getLastSearchLocations().get(0).getName());
    }
}
