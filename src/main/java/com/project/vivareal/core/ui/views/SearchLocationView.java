/*
 * A FrameLayout that shows search locations in a vertical RecyclerView driven by a SearchAdapter.
 * All four constructors call init, which inflates view_searchlocation into this view, creates a
 * new adapter and attaches it to the recycler with a linear layout manager. Every public method
 * forwards to the adapter or to the recycler view, so the shown list comes from the adapter's
 * contents and the view keeps no list data of its own.
 */
package com.project.vivareal.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.R;
import com.project.vivareal.core.adapters.SearchAdapter;
import com.project.vivareal.core.common.SearchListener;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.pojos.SearchLocationList;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationView extends FrameLayout {

    /**
     * Created in init; clearing, adding, removing, sorting and the click and delete listeners are
     * all handled here.
     */
    public SearchAdapter searchAdapter;
    public RecyclerView recyclerView;

    public SearchLocationView(Context context) {
        super(context);
        init();
    }

    public SearchLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SearchLocationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout and returns this view, so the lookup below
        // searches the inflated layout.
        View rootView = inflate(this.getContext(), R.layout.view_searchlocation, this);

        // No orientation is given, so LinearLayoutManager lays items out vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        searchAdapter = new SearchAdapter();

        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchAdapter);
    }

    /**
     * How the group is built and shown is decided by SearchAdapter.addGroupsExpanded.
     */
    public void addGroupsExpanded(String title, List<SearchLocation> locations, String cityString) {
        searchAdapter.addGroupsExpanded(title, locations, cityString);
    }

    public void addListHeader(String title, List<SearchLocation> location) {
        searchAdapter.addListHeader(title, location);
    }

    public void clear() {
        searchAdapter.clear();
    }

    public void addLocation(SearchLocation location) {
        searchAdapter.addLocation(location);
    }

    public void removeLocation(SearchLocation location) {
        searchAdapter.removeLocation(location);
    }

    /**
     * RecyclerView keeps every listener added, so calling this more than once adds more listeners.
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Passes an ArrayList to the adapter.
     */
    public void setListItems(ArrayList<SearchLocation> searchList) {
        searchAdapter.setListItems(searchList);
    }

    public void setOnItemClickListener(SearchListener.ClickListener listener) {
        searchAdapter.setClickListener(listener);
    }

    public void setOnItemDeleteListener(SearchListener.DeleteListener listener){
        searchAdapter.setDeleteListener(listener);
    }

    /**
     * The adapter decides how this flag affects each row.
     */
    public void setShowBtnDelete(boolean showBtnDelete){
        searchAdapter.setShowBtnDelete(showBtnDelete);
    }

    /**
     * The adapter ranks the given lists; the view only forwards the call.
     */
    public void sortLocationsMaxScore(List<SearchLocationList> locations) {
        searchAdapter.sortLocationsMaxScore(locations);
    }
}
