/*
 * Lists the properties the user has contacted, as the email page of the contacted-properties
 * pager. onCreateView binds the views and connects a RecyclerView to a PropertyListAdapter.
 * onStart registers with the default EventBus and, if a user is logged in, shows the loading view
 * and asks UserPropertyManager to load contacted properties. The result arrives as a
 * ContactedPropertiesLoadedEvent in onEventMainThread, which fills the adapter and shows or hides
 * the empty state; onStop unregisters, so events are handled only between onStart and onStop.
 */
package com.project.vivareal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.common.FavoriteClickListener;
import com.project.vivareal.core.common.FavoriteUtil;
import com.project.vivareal.core.common.events.ContactedPropertiesLoadedEvent;
import com.project.vivareal.core.managers.UserPropertyManager;
import com.project.vivareal.util.events.OpenResultsList;

import de.greenrobot.event.EventBus;

/**
 * Tab that displays emailed properties
 */
public class EmailContactedPropertiesFragment extends Fragment {

    public RecyclerView recyclerView;
    public PropertyListAdapter propertyListAdapter;
    public UserPropertyManager userPropertyManager;
    public View emptyView;
    public View propertiesLoadingView;
    public View openResultsButton;
    /**
     * Uses requireContext, so a favorite click is handled only while the fragment is attached;
     * "contactedList" tags the source of the save.
     */
    public FavoriteClickListener favoriteClickListener =
            (view, property) -> FavoriteUtil.saveFavorite(property, requireContext(), view, "contactedList");


    /**
     * Must run before onCreateView uses any of these fields, since each one is null until bound.
     */
    public final void bind(View view) {
        recyclerView = view.findViewById(R.id.rv_contacted_properties);
        emptyView = view.findViewById(R.id.container_contacted_empty_state);
        propertiesLoadingView = view.findViewById(R.id.loading_contacted_properties);
        openResultsButton = view.findViewById(R.id.open_results_button);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacted_properties, container, false);
        bind(view);

        openResultsButton.setOnClickListener(button -> {
            OpenResultsList eventOpenResultsList = new OpenResultsList();
            // The click only posts an event; opening the results list is left to whichever
            // EventBus subscriber handles OpenResultsList.
            EventBus.getDefault().post(eventOpenResultsList);
        });

        // The view's context is cast to FragmentActivity, so the layout must be inflated within
        // one.
        propertyListAdapter = new PropertyListAdapter(
                (FragmentActivity) view.getContext(),
                "contactedList", favoriteClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(propertyListAdapter);
        userPropertyManager = UserPropertyManager.getInstance();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading indicator when the page pauses, for example on a pager swipe, even if
        // the load is still running.
        propertiesLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        // Registration comes before loadProperties, so the loaded event can be received as soon as
        // it is posted.
        EventBus.getDefault().register(this);
        boolean isUserLogged = VivaApplication.getInstance().getUserController().isUserLogged();

        super.onStart();
        if (isUserLogged) {
            loadProperties();
        }
    }

    public void onEventMainThread(ContactedPropertiesLoadedEvent event) {
        propertiesLoadingView.setVisibility(View.GONE);
        propertyListAdapter.addPropertyList(event.getProperties());
        propertyListAdapter.notifyDataSetChanged();

        // A null list and an empty list both count as empty; for example, zero properties leave
        // the empty-state view visible.
        if (propertyListAdapter.getPropertyList() != null && propertyListAdapter.getPropertyList().size() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // Removing the event as a sticky event stops the same result from being delivered again
        // later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public final void loadProperties() {
        // The empty view is hidden while loading so it is not shown together with the loading
        // indicator.
        propertiesLoadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        userPropertyManager.loadPropertiesByContacted();
    }

}
