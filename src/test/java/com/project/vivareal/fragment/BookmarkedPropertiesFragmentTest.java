/*
 * Checks that a favourite saved from a listing card reaches the test server and appears in
 * BookmarkedPropertiesFragment, and that removing it there also reaches the server. A second test
 * checks that FavoritesViewModel stays empty when a favourites answer arrives after logout.
 * serverFavourites reads the saved count from the shared backend data, and
 * signInAndSaveListing1001 is the setup both tests start from.
 */
package com.project.vivareal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.interactor.favorite.GetFavoriteListingsInteractor;
import com.project.vivareal.R;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.common.FavoriteUtil;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.user.UserControllerImplTest;
import com.project.vivareal.viewmodel.FavoritesViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BookmarkedPropertiesFragmentTest extends ServerTest {

    private static int serverFavourites() {
        // Server threads write backend.data while the test reads it, so the read holds its lock.
        // An account with no "favorites" array yet counts as 0.
        synchronized (backend.data) {
            JsonObject ana = account("ana@example.com");
            return ana.has("favorites") ? ana.getAsJsonArray("favorites").size() : 0;
        }
    }

    /** Ana signs in and saves listing 1001 from a card; returns the card's host. */
    private static FragmentActivity signInAndSaveListing1001() {
        UserControllerImplTest.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Property card = new Property();
        card.setPropertyId("1001");
        // The save is asynchronous; waiting until the server holds exactly one favourite keeps
        // both tests from starting before it arrives.
        FavoriteUtil.saveFavorite(card, host, null, "resultList");
        await(() -> serverFavourites() == 1);
        return host;
    }

    @Test
    public void aFavouriteSavedOnACardShowsInTheSavedTabAndItsRemovalReachesTheServer() {
        FragmentActivity host = signInAndSaveListing1001();

        BookmarkedPropertiesFragment tab = new BookmarkedPropertiesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The list is only checked after this call, and the test calls it again after the removal
        // before waiting for the list to empty.
        tab.setMenuVisibility(true);
        PropertyListAdapter list = (PropertyListAdapter) ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter();
        // A positive sale price means the full listing has loaded, not just the id that the card
        // saved. That is why the test waits for it as well as for the count.
        await(() -> list.getItemCount() == 1 && list.getPropertyList().get(0).getSalePrice() > 0);
        Property saved = list.getPropertyList().get(0);
        assertEquals("1001", saved.getPropertyId());

        // Calling the listener directly acts like tapping the saved card's favourite icon; the
        // positive button then confirms the removal.
        tab.favoriteClickListener.onClicked(host.findViewById(R.id.recycler_view), saved);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> serverFavourites() == 0);
        tab.setMenuVisibility(true);
        await(() -> list.getItemCount() == 0);
    }

    @Test
    public void afterLogoutALateAnswerDoesNotBringBackTheFavourites() throws InterruptedException {
        signInAndSaveListing1001();

        FavoritesViewModel tab = get(FavoritesViewModel.class);
        // start sends the favourites request and onLogout follows at once. Running the interactor
        // to completion, then sleeping and idling the main looper, lets the pending answer arrive
        // after the logout.
        tab.start();
        tab.onLogout();
        // Lets the answer to start's request arrive after the logout.
        get(GetFavoriteListingsInteractor.class).execute().blockingGet();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (backend.data) {
            account("ana@example.com").add("favorites", new JsonArray());
        }
        // The late answer must not refill the list that the logout cleared.
        assertTrue(tab.getProperties().get().isEmpty());
    }
}
