/*
 * Drives the list screen's filter button end to end. It seeds a sale filter and a saved city, so
 * the first load yields listings whose first rent price is zero. It then clicks the button, runs
 * the filter screen it starts, switches that screen to rent and hands its result back to the main
 * screen. The test then waits until every listed property has a rent price above zero, which ties
 * the reload to the returned filter. The controller is torn down at the end so the screen stops
 * reacting to later events.
 */
package com.project.vivareal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor;
import com.project.vivareal.R;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.mainlist.MainListFragment;
import com.project.vivareal.pojos.SearchLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class MainFilterButtonTest extends ServerTest {

    @Test
    public void theFilterButtonOpensTheFilterScreenWhoseResultReloadsTheList() {
        // As onboarding leaves it: a sale search in a chosen city.
        get(SaveFilterParamsInteractor.class).execute(new FilterParams.Builder("SALE").build());
        SearchLocation city = new SearchLocation();
        city.setType("city");
        city.setCity("São Paulo");
        city.setState("SP");
        get(SystemPreferences.class).saveLastLocation(city);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MainListFragment list = main.mMainListFragmentRef.get();
        // A zero rent price on the first listing ties this load to the sale filter seeded above,
        // so the later all-rent check cannot be met by this first load.
        await(() -> !list.getPropertiesList().isEmpty() && list.getPropertiesList().get(0).getRentPrice() == 0);

        main.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        // The filter screen is built from the started intent itself, so it receives the same
        // extras the main screen sent with its request.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started.intent).setup().get();
        filter.findViewById(R.id.radio_button_business_rent).performClick();
        filter.findViewById(R.id.filter_btn_apply).performClick();
        // The filter screen's result code and intent are handed to the main screen's shadow, which
        // delivers them as the result of the request captured above.
        shadowOf(main).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        await(() -> !list.getPropertiesList().isEmpty() && list.getPropertiesList().stream().allMatch(p -> p.getRentPrice() > 0));
        controller.pause().stop().destroy();
    }
}
