/*
 * Checks how the property list adapter places its extra rows around the listings. With a header
 * and one recommendation, 12 listings give 16 rows: a filter card sits among the listings and a
 * footer comes last, and the footer turns into a loading row while loading. A second adapter with
 * 10 listings and a header shows that row 9 is then a listing, not the filter card.
 */
package com.project.vivareal.core.adapters;

import static com.project.vivareal.core.adapters.PropertyListAdapter.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import com.project.vivareal.pojos.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PropertyListAdapterTest {

    @Test
    public void placesTheHeaderShowcaseFilterCardAndFooterAroundTheListings() {
        PropertyListAdapter adapter = new PropertyListAdapter(Robolectric.buildActivity(FragmentActivity.class).get(), "listScreen", null);
        List<Property> listings = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            listings.add(new Property());
        }
        adapter.addPropertyList(listings);
        adapter.seHeaderVisibility(true);
        adapter.addRecommendationList(Collections.singletonList(new Property()));

        // Rows: 0 header, 1 recommendations, 2 to 8 listings 0 to 6, 9 filter card, 10 to 14
        // listings 7 to 11, 15 footer, so listings after the filter card are offset by three rows
        // instead of two.
        assertEquals(VIEW_TYPE_HEADER_CARD, adapter.getItemViewType(0));
        assertEquals(VIEW_TYPE_RECOMMENDATIONS_CARD, adapter.getItemViewType(1));
        assertEquals(VIEW_TYPE_PROPERTY_CARD, adapter.getItemViewType(2));
        assertEquals(VIEW_TYPE_FILTER_CARD, adapter.getItemViewType(9));
        // 12 listings plus header, recommendations, filter card and footer make 16 rows.
        assertEquals(12 + 4, adapter.getItemCount());
        assertEquals(VIEW_TYPE_FOOTER_CARD, adapter.getItemViewType(15));
        assertSame(listings.get(0), adapter.getItem(2));
        // Listing 7 sits at row 10, one past the filter card, which confirms the offset growing
        // from 2 to 3.
        assertSame(listings.get(7), adapter.getItem(10));
        adapter.setLoading(true);
        // While loading, the last row is a loading row instead of the footer.
        assertEquals(VIEW_TYPE_LOADING_CARD, adapter.getItemViewType(15));

        PropertyListAdapter few = new PropertyListAdapter(Robolectric.buildActivity(FragmentActivity.class).get(), "listScreen", null);
        few.addPropertyList(listings.subList(0, 10));
        few.seHeaderVisibility(true);
        // With 10 listings, a header and no recommendations, row 9 holds listing 8, so the filter
        // card is not placed there.
        assertEquals(VIEW_TYPE_PROPERTY_CARD, few.getItemViewType(9));
    }
}
