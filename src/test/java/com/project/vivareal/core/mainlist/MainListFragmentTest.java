/*
 * Drives MainListFragment inside a bare host activity against the test server's listings. The
 * setup saves a SALE filter, adds the fragment, and waits for 35 properties in the adapter. Tests
 * use card to scroll a row into view and take its holder. They then check that a tap opens
 * details, that paging stops at the end of a two-page result, that state is restored, the header
 * text, the recommendations showcase at row 1, favouriting through the heart and its remove
 * confirm, and re-sorting by price. The fields hold the current activity, list and adapter. After
 * the activity is recreated, host and list must be reassigned before card is used.
 */
package com.project.vivareal.core.mainlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor;
import com.project.vivareal.core.R;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.ui.fragments.SortDialogFragment;
import com.project.vivareal.core.ui.holders.HeaderViewHolder;
import com.project.vivareal.core.ui.holders.PropertyItemHolder;
import com.project.vivareal.core.ui.holders.RecommendationsViewHolder;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.user.UserControllerImplTest;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Comparator;
import java.util.List;
import java.util.stream.StreamSupport;

/** The main tab's result list against the replacement server's listings. */
public class MainListFragmentTest extends ServerTest {

    /**
     * Gives the fragment a host that implements its listener interface. The filter callback is a
     * no-op because no test taps the filter.
     */
    public static class Host extends AppCompatActivity implements MainListFragment.MainListFragmentListeners {
        @Override
        public void onFilterClicked(String source) {
        }
    }

    /**
     * Kept so a test can recreate the activity and take the new instance.
     */
    private ActivityController<Host> hostController;
    private Host host;
    /**
     * JUnit makes a new test object for each test, so every test gets a fresh fragment.
     */
    private final MainListFragment results = new MainListFragment();
    private RecyclerView list;
    private PropertyListAdapter adapter;

    @Before
    public void showSaleListings() {
        get(SaveFilterParamsInteractor.class).execute(new FilterParams.Builder("SALE").build());
        hostController = Robolectric.buildActivity(Host.class).setup();
        host = hostController.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();
        list = host.findViewById(R.id.recycler_view);
        adapter = (PropertyListAdapter) list.getAdapter();
        // The first load is asynchronous, and the tests below take this 35-item list as their
        // starting state.
        await(() -> adapter.getPropertyList().size() == 35);
    }

    /**
     * RecyclerView only creates holders for rows that are laid out, so the row is scrolled to
     * first and the wait lasts until its holder exists.
     */
    private PropertyItemHolder card(int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (PropertyItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsTheServersListingsAndOpensDetailsOnATap() {
        assertEquals(39, adapter.getListingsCount());
        // Row 0 is the header and row 1 the recommendations showcase, so adapter position 2 shows
        // the property at index 0 of the list, which is the one checked below.
        card(2).cardView.performClick();
        // Robolectric records the started intent instead of launching the activity, so the test
        // can read its data and extras.
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals("vivareal://vivareal.com.br/imovel/", details.getDataString());
        Property opened = details.getBundleExtra("extra_bundle").getParcelable("extra_property");
        assertEquals(adapter.getPropertyList().get(0).getPropertyId(), opened.getPropertyId());
    }

    @Test
    public void scrollingATwoPageResultShowsEachListingOnceAndStops() {
        // Every used listing on the server (no business named): 54, then 5 developments and 3 super-premium on page 1.
        get(SaveFilterParamsInteractor.class).execute(new FilterParams.Builder(new FilterParams()).withListingType("USED").withSuperPremiumSize(3).build());
        // Reloads with the filter just saved, and the first page fills the list to 43.
        results.newSearch();
        await(() -> adapter.getPropertyList().size() == 43);
        // Scrolls far past the last row so the list asks for the next page, then waits until the
        // adapter reports it has ended.
        list.scrollBy(0, 100000);
        await(adapter::hasEnded);
        assertEquals(59, adapter.getPropertyList().size());
        // As many distinct ids as items, so the second page added no listing twice.
        assertEquals(59, adapter.getPropertyList().stream().map(Property::getPropertyId).distinct().count());
    }

    @Test
    public void aListRestoredAfterItsFirstPageLoadsTheSecondPage() {
        get(SaveFilterParamsInteractor.class).execute(new FilterParams.Builder(new FilterParams()).withListingType("USED").withSuperPremiumSize(3).build());
        results.newSearch();
        await(() -> adapter.getPropertyList().size() == 43);
        MainListFragment restored = new MainListFragment();
        // The state saved from the loaded fragment is handed to a fresh instance before it is
        // attached, as on a restore.
        restored.setInitialSavedState(host.getSupportFragmentManager().saveFragmentInstanceState(results));
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, restored).commitNow();
        RecyclerView restoredList = host.findViewById(R.id.recycler_view);
        PropertyListAdapter restoredAdapter = (PropertyListAdapter) restoredList.getAdapter();
        // Asserted right after commitNow, so the 43 items come from the saved state and not from a
        // new first-page load.
        assertEquals(43, restoredAdapter.getPropertyList().size());

        // Scrolling has no effect until rows are laid out.
        await(() -> restoredList.getChildCount() > 0);
        restoredList.scrollBy(0, 100000);
        await(restoredAdapter::hasEnded);
        assertEquals(59, restoredAdapter.getPropertyList().size());
    }

    @Test
    public void theHeaderCountsTheListingsWithoutAPlaceWhenNoneWasSearched() {
        await(() -> list.findViewHolderForAdapterPosition(0) instanceof HeaderViewHolder);
        // The header counts 39, the same figure getListingsCount gives in the first test.
        assertEquals("39 imóveis à venda", ((HeaderViewHolder) list.findViewHolderForAdapterPosition(0)).mTextStatus.getText().toString());
    }

    @Test
    public void theShowcaseAtRow1ShowsTheServersRecommendationsAndOpensDetailsOnATap() {
        await(() -> list.findViewHolderForAdapterPosition(1) instanceof RecommendationsViewHolder);
        // The showcase holds its own RecyclerView, whose rows are clicked and counted separately
        // from the main list.
        RecyclerView showcase = ((RecommendationsViewHolder) list.findViewHolderForAdapterPosition(1)).similarListingsView.mRecyclerView;
        await(() -> showcase.findViewHolderForAdapterPosition(0) != null);
        assertEquals(10, showcase.getAdapter().getItemCount());
        // With no location searched yet, the server recommends its most recently updated listings.
        String newest = StreamSupport.stream(backend.data.getAsJsonArray("listings").spliterator(), false).map(JsonElement::getAsJsonObject)
                .max(Comparator.comparing(l -> l.get("updatedAt").getAsString())).get().get("id").getAsString();

        // Tapping the showcase's first item should open the listing with the latest updatedAt on
        // the server.
        showcase.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals("vivareal://vivareal.com.br/imovel/", details.getDataString());
        assertEquals(newest, details.getBundleExtra("extra_bundle").<Property>getParcelable("extra_property").getPropertyId());
    }

    @Test
    public void theLikeButtonStoresAFavouriteOnTheServer() {
        // Favourites are stored against an account, so a user is signed in first.
        UserControllerImplTest.signIn();
        PropertyItemHolder card = card(3);
        card.cardView.likeButton.performClick();

        // Polls the account's favorites on the server under the backend.data monitor. The id is
        // matched with its quotes so that, for example, "100" is not found inside "1001".
        await(() -> {
            synchronized (backend.data) {
                JsonElement favourites = account("ana@example.com").get("favorites");
                return favourites != null && favourites.toString().contains("\"" + card.property.getPropertyId() + "\"");
            }
        });
        // The listing's local saved flag must follow the server change.
        await(() -> card.property.isSaved());
    }

    /** The remove-favourite confirm, open when the screen is recreated (rotation), closes and the heart opens it again. */
    @Test
    public void theRemoveConfirmOpenWhenTheScreenIsRecreatedClosesAndTheHeartOpensItAgain() {
        UserControllerImplTest.signIn();
        PropertyItemHolder card = card(3);
        card.cardView.likeButton.performClick();
        await(() -> card.property.isSaved());
        // A second click on a listing that is already saved asks for confirmation through a dialog
        // tagged confirmRemoveFavoriteAlertDialog.
        card.cardView.likeButton.performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("confirmRemoveFavoriteAlertDialog") != null);

        // recreate returns a new activity object, so host is reassigned. Idling then runs the
        // pending main-thread work before the dialog's absence is checked.
        host = hostController.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("confirmRemoveFavoriteAlertDialog"));

        // The heart of the same listing in the restored list.
        list = host.findViewById(R.id.recycler_view);
        // Starts at position 2 and walks forward until the holder shows the same listing id, so
        // the test does not rely on the listing keeping position 3.
        PropertyItemHolder again = card(2);
        for (int position = 3; !again.property.getPropertyId().equals(card.property.getPropertyId()); position++) {
            again = card(position);
        }
        again.cardView.likeButton.performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("confirmRemoveFavoriteAlertDialog") != null);
    }

    @Test
    public void sortingByLowestPriceReloadsTheListInThatOrder() {
        // The sort dialog goes through the framework fragment manager, not the support one.
        // Pending transactions are executed so its dialog and views exist before they are used.
        SortDialogFragment sort = new SortDialogFragment();
        sort.show(host.getFragmentManager(), "sort");
        host.getFragmentManager().executePendingTransactions();
        ((RadioGroup) sort.getDialog().findViewById(R.id.dialog_sort_group)).check(R.id.dialog_sort_radio_button_lower_price);
        sort.getDialog().findViewById(R.id.dialog_sort_btn_ok).performClick();

        // Waits for the reload to finish in price order. ascending is false for an empty or
        // one-item list, so the wait cannot pass while the list is being refilled.
        await(() -> ascending(adapter.getPropertyList()));
        assertEquals(35, adapter.getPropertyList().size());
    }

    /**
     * Compares each neighbouring pair by getDoublePriceValue(true). For prices 100, 200, 150 it
     * returns false at i = 2, and for 100, 150, 200 it returns true.
     */
    private static boolean ascending(List<Property> properties) {
        for (int i = 1; i < properties.size(); i++) {
            if (properties.get(i - 1).getDoublePriceValue(true) > properties.get(i).getDoublePriceValue(true)) {
                return false;
            }
        }
        return properties.size() > 1;
    }
}
