/*
 * Shows a paged list of properties for a promotion screen. It starts from the properties passed in
 * the arguments and loads further pages as the user scrolls. onViewCreated sets up the toolbar,
 * the adapter and two scroll listeners: one requests the next page through AsyncPropertiesTask
 * when the end is near, and the other moves the header and fades the toolbar. The task reports
 * back through the PropertyTaskCallBack methods, which append results, decide whether paging has
 * ended and clear the adapter's loading flag. One task is kept at a time, and it is destroyed
 * before a new request and when the view goes away.
 */
package com.project.vivareal.core.ui.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.R;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.common.FavoriteClickListener;
import com.project.vivareal.core.common.FavoriteUtil;
import com.project.vivareal.core.common.Utils;
import com.project.vivareal.core.tasks.AsyncPropertiesTask;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.core.ui.holders.PromotionHeaderViewHolder;
import com.project.vivareal.core.ui.views.PropertiesRecyclerViewDecoration;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyCount;

import java.util.ArrayList;
import java.util.List;

public class PromotionPropertyListFragment extends BaseFragment
        implements AsyncPropertiesTask.PropertyTaskCallBack, PromotionHeaderViewHolder.PromotionHeaderListener {

    public static final String PROPERTIES_EXTRA = "PromotionPropertyListFragment.property_extra";
    /**
     * Last page requested. It starts at 0, so the first scroll-triggered request asks for page 1.
     */
    public int mPage;
    public RecyclerView mRecyclerView;
    public LinearLayoutManager mLayoutManager;
    public PropertyListAdapter mPropertyAdapter;
    public Toolbar mToolbar;
    /**
     * Whether the toolbar has been faded in; it keeps each fade animator from restarting on every
     * scroll event.
     */
    public boolean collapsed;
    public AsyncPropertiesTask mPropertiesTask;
    /**
     * Saves the tapped property as a favourite, tagged with this screen's name.
     */
    public FavoriteClickListener favoriteClickListener = ((view, property) -> {
        FavoriteUtil.saveFavorite(property, requireContext(), view, "promotionPropertiesScreen");
    });

    public PromotionPropertyListFragment() {
        mPage = 0;
    }

    public static PromotionPropertyListFragment newInstance(ArrayList<Property> properties) {
        PromotionPropertyListFragment fragment = new PromotionPropertyListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PROPERTIES_EXTRA, properties);
        fragment.setArguments(args);
        return fragment;
    }


    public class PaginationScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Number of extra items beyond the visible ones at which the next page is requested.
         */
        public int visibleThreshold = 5;

        private PaginationScrollListener() {}

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls can bring the end closer, so upward ones are ignored.
            if (dy > 0) {
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (isReachingTheBottom(firstVisibleItemPosition, visibleItemCount, totalItemCount)) {
                    requestPagination();
                }
            }
        }

        /**
         * Example: first visible 10, 6 visible and threshold 5 give 21, which exceeds a total of
         * 20 and triggers a request. The loading and ended flags stop repeat requests while one is
         * running and after the last page.
         */
        private boolean isReachingTheBottom(int firstVisibleItemPosition, int visibleItemCount, int totalItemCount) {
            return !mPropertyAdapter.hasEnded() &&
                    !mPropertyAdapter.isLoading() &&
                    totalItemCount > 0 &&
                    (firstVisibleItemPosition + visibleItemCount + visibleThreshold) > totalItemCount;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_staggered_property_list;
    }

    private void requestPagination() {
        // The adapter is marked as loading before the task starts, which blocks further requests
        // from the scroll listener until afterPropertiesLoaded clears the flag.
        mPage++;
        mPropertyAdapter.setLoading(true);
        mPropertyAdapter.setEnded(false);

        if (mPropertiesTask != null) {
            mPropertiesTask.destroy();
        }

        mPropertiesTask = new AsyncPropertiesTask(getActivity(), this, 2);
        mPropertiesTask.executeListLocationSearch(mPage, true, true);
    }

    @Override
    public void onCloseButtonClicked() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        if (mPropertiesTask != null) {
            mPropertiesTask.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onListPropertiesLoaded(List<Property> listings, List<Property> sponsored, PropertyCount propertyCount) {
        if (listings != null) {
            // New listings are appended to the adapter's own list, after any properties passed in
            // the arguments.
            mPropertyAdapter.setListingCount(propertyCount.getListingsCount());
            mPropertyAdapter.getPropertyList().addAll(listings);
        }

        // Paging ends on a null or empty page, or once the list size equals the reported total,
        // for example 40 loaded of 40.
        if (listings == null || listings.size() == 0 || propertyCount.getListingsCount() == mPropertyAdapter.getPropertyList().size()) {
            mPropertyAdapter.setEnded(true);
        } else {
            mPropertyAdapter.setEnded(false);
        }

        afterPropertiesLoaded();
    }

    @Override
    public void onPropertiesLoadError() {
        // A failed load marks the list as ended, so the scroll listener stops requesting pages.
        mPropertyAdapter.setEnded(true);
    }

    @Override
    public void onMapPropertiesLoaded(List<Property> sponsored, int count) {

    }

    private void afterPropertiesLoaded() {
        mPropertyAdapter.setLoading(false);
        mPropertyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recyclerview);
        mToolbar = view.findViewById(R.id.toolbar);
        // The hosting activity must be a TrackableActionBarActivity, or the cast fails.
        TrackableActionBarActivity activity = (TrackableActionBarActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_close);
        activity.setTitle(R.string.label_black_friday);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new PropertiesRecyclerViewDecoration(((int) Utils.dpToPx(getContext(), 4))));
        ArrayList<Property> propertyList = getArguments().getParcelableArrayList(PROPERTIES_EXTRA);

        mPropertyAdapter = new PropertyListAdapter(getActivity(), "promotionPropertiesScreen", false, false, favoriteClickListener);
        mPropertyAdapter.setHasStableIds(true);
        mPropertyAdapter.setHasPromotionHeader(true);
        mPropertyAdapter.setOnPromotionClickListener(this);

        if (propertyList != null) {
            mPropertyAdapter.getPropertyList().addAll(propertyList);
        }

        mRecyclerView.setAdapter(mPropertyAdapter);
        mRecyclerView.addOnScrollListener(new PaginationScrollListener());

        setupScrollBehavior();
    }

    private void setupScrollBehavior() {
        final ValueAnimator animatorFadeIn = new ValueAnimator();
        animatorFadeIn.setFloatValues(0, 1);
        animatorFadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mToolbar != null) {
                    mToolbar.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });

        final ValueAnimator animatorFadeOut = new ValueAnimator();
        animatorFadeOut.setFloatValues(1, 0);
        animatorFadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mToolbar != null) {
                    mToolbar.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });

        // Parallax on the header item; fades the toolbar in once the header scrolls beneath it
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first attached child is examined, and the effect applies only while
                // that child is adapter position 0.
                View view = recyclerView.getChildAt(0);
                if (isVisible() && view != null) {
                    if (recyclerView.getChildAdapterPosition(view) == 0) {
                        // Moving the item by half its scroll offset makes it scroll at half speed:
                        // a top of -100 gives a translation of 50.
                        view.setTranslationY(-view.getTop() / 2);
                        // The toolbar fades in once the item's bottom passes above the toolbar's
                        // bottom and fades out when it comes back below; equal bottoms change
                        // nothing.
                        if (!collapsed && view.getBottom() < mToolbar.getBottom()) {
                            animatorFadeIn.start();
                            collapsed = true;
                        } else if (collapsed && (view.getBottom() > mToolbar.getBottom())) {
                            animatorFadeOut.start();
                            collapsed = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Header clicks do nothing on this screen; only the close button, which finishes the activity,
     * is handled.
     */
    @Override
    public void onHeaderClicked() {
    }
}
