package com.project.vivareal.propertyDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor;
import com.jalderex.core.domain.interactor.listing.GetListingsInteractor;
import com.project.vivareal.core.R;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.common.Navigation;
import com.project.vivareal.core.npv.ListingPropertyMapper;
import com.project.vivareal.core.ui.holders.PropertyItemHolder;
import com.project.vivareal.pojos.Property;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The promotion list, opened by the app's promotion link with the promotion listings it carries. */
public class PromotionPropertiesActivityTest extends ServerTest {

    @Test
    public void thePromotionLinkShowsThePromotionListingsTheServerHoldsAndLoadsTheSearchOnScroll() {
        FilterParams sale = new FilterParams.Builder("SALE").build();
        get(SaveFilterParamsInteractor.class).execute(sale);
        ArrayList<Property> promotions = properties(new FilterParams.Builder("SALE").withSize(60).build()).stream()
                .filter(p -> p.getPromotion() != null).collect(Collectors.toCollection(ArrayList::new));
        // The data file's listings for sale that carry the active campaign's stamp.
        assertEquals(List.of("1006", "1012", "1018", "1054", "1060"), promotions.stream().map(Property::getPropertyId).sorted().collect(Collectors.toList()));
        Intent link = Navigation.Companion.navPromotion(promotions);
        assertEquals(PromotionPropertiesActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The header's two animations restart each other for as long as the screen shows, and Robolectric's
        // choreographer moves the clock with every frame: frames come only as the test lets the time run.
        ShadowChoreographer.setPaused(true);
        PromotionPropertiesActivity screen = Robolectric.buildActivity(PromotionPropertiesActivity.class, link).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < promotions.size(); i++) {
            list.scrollToPosition(i + 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PropertyItemHolder card = (PropertyItemHolder) list.findViewHolderForAdapterPosition(i + 1);
            assertEquals(promotions.get(i).getPropertyId(), card.property.getPropertyId());
            assertEquals(View.VISIBLE, card.cardView.dataBinding.promotionLayout.getVisibility());
            if (card.property.isDevelopmentUnit()) {
                card.cardView.dataBinding.executePendingBindings();
                assertEquals("Em obras", card.cardView.dataBinding.developmentTagView.getText().toString());
            }
        }

        PropertyListAdapter adapter = (PropertyListAdapter) list.getAdapter();
        List<Property> shown = adapter.getPropertyList();
        scrollToTheEnd(list, shown);
        // The first scroll asks for page 1 of the saved search, the second for page 2, which is empty.
        assertEquals(properties(new FilterParams.Builder(sale).withFrom(35).withSize(35).build()).stream().map(Property::getPropertyId).collect(Collectors.toList()),
                shown.subList(promotions.size(), shown.size()).stream().map(Property::getPropertyId).collect(Collectors.toList()));
        assertFalse(adapter.hasEnded());
        int size = shown.size();
        scrollToTheEnd(list, shown);
        assertTrue(adapter.hasEnded());
        assertEquals(size, shown.size());
    }

    private static void scrollToTheEnd(RecyclerView list, List<Property> shown) {
        int size = shown.size();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, 100000);
        // A layout waits for the next frame and holds back the page's result behind it: let the frames run.
        for (long end = System.currentTimeMillis() + 10_000; shown.size() == size
                && !((PropertyListAdapter) list.getAdapter()).hasEnded() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static List<Property> properties(FilterParams params) {
        return ListingPropertyMapper.Companion.toProperties(get(GetListingsInteractor.class).execute(params, false).blockingGet().getListings());
    }
}
