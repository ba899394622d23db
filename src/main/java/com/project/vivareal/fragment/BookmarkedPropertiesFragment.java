/*
 * Shows the saved-properties tab through a data-bound FragmentFavoritesBinding whose state comes
 * from a lazily injected FavoritesViewModel. Saved, removed and toggled properties, successful
 * login results and the tab becoming visible all become addProperty, removeProperty or start calls
 * on that view model. A logout from the host ends in its onLogout. The empty-state buttons either
 * post OpenResultsList or open the login screen for a result.
 */
package com.project.vivareal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.adapters.main.MainTabListener;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.FavoriteClickListener;
import com.project.vivareal.core.common.FavoriteUtil;
import com.project.vivareal.core.common.events.PropertySavedEvent;
import com.project.vivareal.core.events.PropertyRemovedEvent;
import com.project.vivareal.databinding.FragmentFavoritesBinding;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.listener.UserManagerListener;
import com.project.vivareal.login.LoginActivity;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.util.events.OpenResultsList;
import com.project.vivareal.viewmodel.FavoritesViewModel;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class BookmarkedPropertiesFragment extends Fragment implements UserManagerListener, MainTabListener {

    public FragmentFavoritesBinding binding;
    public Lazy<FavoritesViewModel> viewModel = KoinJavaComponent.inject(FavoritesViewModel.class);
    /**
     * Taps on a card's favorite control go to FavoriteUtil with the savedPropList screen tag,
     * using the view and property the adapter passes in.
     */
    public FavoriteClickListener favoriteClickListener = (v, p) -> {
        FavoriteUtil.saveFavorite(p, requireContext(), v, "savedPropList");
    };

    @SuppressWarnings("unused")
    public void onPropertySaved(PropertySavedEvent event) {
        addFavorite(event.getProperty());
    }

    public final void addFavorite(Property property) {
        viewModel.getValue().addProperty(property);
    }

    /**
     * The property is expected to already carry its new saved flag: saved means add it to the
     * list, otherwise remove it.
     */
    public void toggleFavorite(Property property) {
        if (property.isSaved()) {
            addFavorite(property);
        } else {
            removeFavorite(property);
        }
    }

    public void reloadFavorites() {
        viewModel.getValue().start();
    }

    public final void setupList(View view) {

        // The view's context is cast to FragmentActivity, so this list only works when hosted
        // directly by one.
        PropertyListAdapter adapter = new PropertyListAdapter((FragmentActivity) view.getContext(), "savedPropList", favoriteClickListener);

        final LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from login reloads, so bookmarks stored for the account appear;
        // cancelled logins change nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.REQUEST_OPEN_LOGIN) {
            reloadFavorites();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false);
        // Giving the binding the view model lets the layout read list and empty-state data
        // straight from it.
        binding.setViewModel(viewModel.getValue());
        return binding.getRoot();
    }

    @Override
    public void onLogoutClicked() {
        viewModel.getValue().onLogout();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.firstButton.setOnClickListener(v -> {
            EventBus.getDefault().post(new OpenResultsList());
        });

        binding.secondButton.setOnClickListener(v -> {
            // The empty-list login button logs a Firebase event before opening login with the same
            // request code that onActivityResult checks.
            FirebaseAnalytics.getInstance(getContext()).logEvent("Bookmark_Empty_Login", Bundle.EMPTY);
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("request_code", 1);
            startActivityForResult(intent, Constants.REQUEST_OPEN_LOGIN);
        });

        setupList(view);
    }

    @SuppressWarnings("unused")
    public void onPropertyRemoved(PropertyRemovedEvent event) {
        final Property property = event.getProperty();
        removeFavorite(property);
    }

    public final void removeFavorite(Property property) {
        viewModel.getValue().removeProperty(property);

        // The removal snackbar, anchored to firstButton, only appears while the fragment reports
        // itself visible to the user.
        if (getUserVisibleHint()) {
            // shows message delete
            Snackbar.make(binding.firstButton, R.string.label_property_removed, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each time the tab becomes visible the view model is restarted, so the list reloads
        // whenever the user switches to it.
        if (menuVisible) {
            viewModel.getValue().start();
        }
    }

    @Override
    public void trackOpenFragmentEvent() {
        // Both calls go to the legacy AnalyticsManager singleton, the first with the current user
        // from the application's UserController.
        AnalyticsManager.getInstance().userOpenSavedPropertyList(VivaApplication.getInstance().getUserController().getUser());
        AnalyticsManager.getInstance().favoriteTabClicked();
    }

}
