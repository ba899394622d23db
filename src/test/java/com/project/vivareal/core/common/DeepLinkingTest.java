/*
 * Checks that web URLs become deep-link extras, and that a result-page link passed through
 * LocationsRequester ends as a sticky DeepLinkedFilter event. For a place the server does not
 * know, it ends as a sticky DeepLinkedFilterErrorEvent instead. The sticky helper polls the
 * default EventBus and removes the event it returns, so the second request's wait cannot be
 * satisfied by the first request's result.
 */
package com.project.vivareal.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.jalderex.core.ServerTest;
import com.project.vivareal.core.common.events.DeepLinkedFilterErrorEvent;
import com.project.vivareal.core.net.services.LocationsRequester;
import com.project.vivareal.pojos.DeepLinkedFilter;

import org.junit.Test;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class DeepLinkingTest extends ServerTest {

    /**
     * Waits up to 200 polls of 50 ms, about 10 s, idling the Robolectric main looper on each pass
     * so work posted to the main thread runs. It then removes and returns the sticky event, or
     * null if none arrived in time.
     */
    private static <T> T sticky(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200 && EventBus.getDefault().getStickyEvent(type) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return EventBus.getDefault().removeStickyEvent(type);
    }

    @Test
    public void webLinksOpenAListingOrTheFilterOfTheirPlace() throws Exception {
        Map<String, String> pdp = DeepLinkingUtils.extrasFromUri("https://www.homes.example/imovel/apartamento-1-quarto-pinheiros-id-1001/");
        assertEquals("pdp", pdp.get("destination"));
        assertEquals("1001", pdp.get("id"));

        Map<String, String> results = DeepLinkingUtils.extrasFromUri(
                "https://www.homes.example/venda/sp/sao-paulo/zona-oeste/pinheiros/apartamento_residencial/");
        assertEquals("resultPage", results.get("destination"));
        Bundle extras = DeepLinkingUtils.getResultPageIntent(results).getExtras();
        new LocationsRequester().request(extras);
        DeepLinkedFilter filter = sticky(DeepLinkedFilter.class);
        assertEquals("Pinheiros", filter.location);
        assertEquals("VENTA", filter.bussiness);
        // Allows 0.05 degrees either side of -23.56.
        assertEquals(-23.56, filter.latitude, 0.05);

        // Reuses the same extras with only the location path swapped for one the server has no
        // match for, so this request should fail.
        extras.putString("location_path", "/sp/cidade-que-nao-existe");
        new LocationsRequester().request(extras);
        assertNotNull(sticky(DeepLinkedFilterErrorEvent.class));
    }
}
