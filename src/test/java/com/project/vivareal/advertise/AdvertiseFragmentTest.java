/*
 * Hosts the advertise fragment in a bare activity and checks its two buttons. One starts a view
 * intent for the advertiser address taken from resources. The other starts a dial intent for a
 * fixed number.
 */
package com.project.vivareal.advertise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.project.vivareal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseFragmentTest {

    @Test
    public void theButtonsOpenTheAdvertiserSiteAndDialTheNumberShown() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its buttons can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AdvertiseFragment()).commitNow();

        host.findViewById(R.id.btnAdvertise).performClick();
        Intent site = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(host.getString(R.string.url_zap_advertiser), site.getDataString());

        host.findViewById(R.id.btnPhone).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        assertEquals("tel:1130030000", dial.getDataString());
    }
}
