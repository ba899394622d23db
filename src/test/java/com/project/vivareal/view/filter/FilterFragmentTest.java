/*
 * Runs UI tests of the filter screen against ServerTest's backend. The first test seeds a sale
 * filter as onboarding would, then switches to rent, a minimum price, a bedroom button and the
 * first place suggested for "bota". After applying, it checks the saved filter params and that a
 * property search returns only matching listings. It also checks that, once the application is
 * created again, the place is listed among recent searches. The second test removes the onboarding
 * place with its X and checks that only the newly picked place is searched. The third checks the
 * suggestion debounce. pickTheFirstPlaceFound serves the first two tests.
 */
package com.project.vivareal.view.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.interactor.account.LoginInteractor;
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor;
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor;
import com.project.vivareal.R;
import com.project.vivareal.activity.FilterActivity;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.net.request.RequestProperties;
import com.project.vivareal.core.ui.holders.SearchItemViewHolder;
import com.project.vivareal.core.ui.views.SearchLocationView;
import com.project.vivareal.fragment.OnboardingLocationFragment;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.pojos.PropertyFilter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.TestObserver;

public class FilterFragmentTest extends ServerTest {

    @Test
    public void aNewUserFiltersByBusinessPriceBedroomsAndAChosenSuggestionThatIsARecentSearchAfterARestart() {
        // Onboarding saved a sale filter before the screen first opens.
        PropertyFilter onboarded = new PropertyFilter();
        onboarded.setBusinessId("VENTA");
        SystemPreferences preferences = get(SystemPreferences.class);
        get(SaveFilterParamsInteractor.class).execute(onboarded.toFilterParams(1, 35, "RESULT", preferences.getPropertySort(), null, null, List.of()));
        preferences.saveCurrentFilter(onboarded);
        Intent intent = new Intent().putExtra("screenSource", "listScreen").putExtra("buttonSource", "filterButton");
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        // Runs the startup work posted on the main looper so the views reflect the seeded filter.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.radio_button_business_rent).performClick();
        ((Spinner) activity.findViewById(R.id.filter_spn_min_value)).setSelection(Arrays.asList(FilterFragment.rentPriceValues).indexOf("R$ 2.000"));
        // Presses the second bedroom button; the search check below expects every listing to have
        // at least one room.
        activity.fragment.bedroomButtons.get(1).performClick();
        pickTheFirstPlaceFound(activity, "bota");
        activity.findViewById(R.id.filter_btn_apply).performClick();

        // Applying ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Reading the params back through the SDK shows that apply stored the rent choice as
        // "RENTAL" and the picked neighborhood.
        Map<String, String> saved = get(LoadFilterParamsInteractor.class).execute().toQueryMap();
        assertEquals("RENTAL", saved.get("business"));
        assertEquals("Botafogo", saved.get("addressNeighborhood"));
        get(LoginInteractor.class).execute("ana@example.com", "segredo123").blockingFirst();
        // The search answers on the main thread: run its looper until the answer comes.
        TestObserver<RequestProperties.PropertyResult> request = new RequestProperties().requestPropertiesFilters(null, null, 0, false, false, false, List.of()).test();
        // Waiting for either a value or an error lets a failed request reach assertNoErrors
        // instead of ending in a timeout.
        await(() -> request.values().size() + request.errors().size() > 0);
        request.assertNoErrors();
        List<Property> found = request.values().get(0).getPropertyList();
        assertFalse(found.isEmpty());
        for (Property property : found) {
            assertEquals("Botafogo", property.getNeighborhoodName());
            assertTrue(property.getRooms() >= 1 && property.getRentPrice() >= 2000);
        }

        // Running onCreate again, as after a restart, makes the new FilterActivity read recent
        // searches from storage.
        RuntimeEnvironment.getApplication().onCreate();
        FilterActivity restarted = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        restarted.findViewById(R.id.filter_location_button).performClick();
        List<Object> recent = ((SearchLocationView) restarted.findViewById(R.id.search_recent)).searchAdapter.listItems;
        // Position 1 is the same position pickTheFirstPlaceFound clicks in the results list.
        assertEquals("Botafogo", ((SearchLocation) recent.get(1)).getName());
    }

    @Test
    public void aPlaceRemovedWithItsXIsNoLongerSearchedOnlyTheChosenOne() {
        // Onboarding: a sale search in Curitiba.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OnboardingLocationFragment()).commitNow();
        ((EditText) host.findViewById(R.id.onboarding_location_query)).setText("Curitiba");
        ListView places = host.findViewById(R.id.onboarding_locations);
        // Suggestions load asynchronously; the first one is clicked only after the adapter has
        // items.
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        shadowOf(places).performItemClick(0);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        SearchLocationView chosen = activity.findViewById(R.id.search_saved);
        ((SearchItemViewHolder) chosen.recyclerView.findViewHolderForAdapterPosition(0)).binding.secondImage.performClick();
        pickTheFirstPlaceFound(activity, "Pinheiros");
        activity.findViewById(R.id.filter_btn_apply).performClick();

        TestObserver<RequestProperties.PropertyResult> request = new RequestProperties().requestPropertiesFilters(null, null, 0, false, false, false, List.of()).test();
        await(() -> request.values().size() + request.errors().size() > 0);
        List<Property> found = request.values().get(0).getPropertyList();
        assertFalse(found.isEmpty());
        // Every result in Pinheiros shows that the removed Curitiba no longer takes part in the
        // search.
        assertTrue(found.stream().allMatch(p -> "Pinheiros".equals(p.getNeighborhoodName())));
    }

    /** Types the query in the filter screen's location box and picks the first place suggested. */
    private static void pickTheFirstPlaceFound(FilterActivity activity, String query) {
        activity.findViewById(R.id.filter_location_button).performClick();
        ((EditText) activity.findViewById(R.id.filter_location_edittext)).setText(query);
        // Moves the looper clock forward by the 300 ms debounce that the third test measures, so
        // the suggestion request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        SearchLocationView results = activity.findViewById(R.id.search_result);
        // Waits until the results list is filled before clicking a row.
        await(() -> !results.searchAdapter.listItems.isEmpty());
        results.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    @Test
    public void suggestionsAreAskedFromThreeCharacters300msAfterTheLastChange() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        activity.findViewById(R.id.filter_location_button).performClick();
        EditText box = activity.findViewById(R.id.filter_location_edittext);
        View progress = activity.findViewById(R.id.suggestion_progress);
        box.setText("co");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Two characters stay below the three-character minimum, so even a full 300 ms shows no
        // progress.
        assertEquals(View.GONE, progress.getVisibility());
        box.setText("cop");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        // One millisecond short of the delay since the last change, the progress view is still
        // hidden. The next millisecond reaches 300 ms and shows it.
        assertEquals(View.GONE, progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, progress.getVisibility());
        SearchLocationView results = activity.findViewById(R.id.search_result);
        // Waiting for the results lets the request started by the debounce finish inside the test.
        await(() -> !results.searchAdapter.listItems.isEmpty());
    }
}
