/*
 * Checks that DiscoverFragment builds one row per recommender the test server returns. The test
 * saves a filter with a business id, adds the fragment to a plain FragmentActivity, then polls
 * until the recommendation container gets children. firstText searches a row's view tree for a
 * label, so the assertion can check the row's title without knowing its layout.
 */
package com.project.vivareal.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.pojos.PropertyFilter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DiscoverFragmentTest extends ServerTest {

    @Test
    public void discoverShowsOneRowPerRecommenderOfTheServer() throws Exception {
        // The tabs come after onboarding, which saves the business chosen there.
        PropertyFilter filter = new PropertyFilter();
        filter.setBusinessId(PropertyFilter.BUSINESS_VENTA);
        get(SystemPreferences.class).saveCurrentFilter(filter);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoverFragment()).commitNow();
        ViewGroup rows = host.findViewById(R.id.container_recommendation);
        // Polls at most 100 rounds of 50 ms, about 5 seconds, idling the main looper each time so
        // that results posted there get applied. It stops as soon as one row appears.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Without a listing or a location the server recommends only its newest listings.
        assertEquals(1, rows.getChildCount());
        assertEquals("Novidades", firstText(rows.getChildAt(0), "Novidades"));
        // No one has signed in, so the anonymous section is visible.
        assertEquals(View.VISIBLE, host.findViewById(R.id.include_anonymous).getVisibility());
    }

    /**
     * Searches depth first and returns the text when a TextView in the subtree has exactly that
     * content, or null otherwise. contentEquals compares any CharSequence, so styled text also
     * matches, and a missing label makes the assertEquals fail with null.
     */
    private static String firstText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return text;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
