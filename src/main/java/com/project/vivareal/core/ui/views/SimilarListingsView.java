/*
 * A card holding a horizontal carousel of recommended properties. init inflates the layout and
 * styles the card; setProperties stores the list and installs an adapter that binds each card,
 * loads its first image or a placeholder with Picasso, logs an impression when a card is attached,
 * and on a click opens the detail screen and sends a showcase-click event. While the view is
 * attached to a window it is registered with EventBus, and saved and removed events set the saved
 * flag on matching items in mProperties, then refresh the adapter. The recommender type and
 * version are read when a card is clicked, so their setters must run before any click.
 */
package com.project.vivareal.core.ui.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.analytics.Analytics;
import com.project.vivareal.core.R;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.Navigation;
import com.project.vivareal.core.common.Utils;
import com.project.vivareal.core.common.events.PropertySavedEvent;
import com.project.vivareal.core.databinding.PropertySimilarCardBinding;
import com.project.vivareal.core.enums.BuildingStatus;
import com.project.vivareal.core.events.PropertyRemovedEvent;
import com.project.vivareal.core.ext.PropertyListExtKt;
import com.project.vivareal.core.ext.analytics.ShowcaseExtKt;
import com.project.vivareal.core.ui.viewModels.SimilarListingViewModel;
import com.project.vivareal.pojos.Pagination;
import com.project.vivareal.pojos.Property;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SimilarListingsView extends CardView {

    /**
     * Static, so all instances share it; only dispatchShowcaseClickedEvent uses it.
     */
    public static Lazy<Analytics> analytics = KoinJavaComponent.inject(Analytics.class);

    public RecyclerView mRecyclerView;
    /**
     * setProperties replaces this with the caller's list. The adapter and both event handlers read
     * the field, so flag changes appear after the next adapter refresh.
     */
    public List<Property> mProperties = new ArrayList<>();
    public String mRecommenderType;
    public String mRecommenderVersion;
    /**
     * Resolved on first use, when a card is attached and its impression is recorded.
     */
    public Lazy<IAnalyticsManager> analyticsManagerLazy = KoinJavaComponent.inject(IAnalyticsManager.class);
    /**
     * Read from slv_subtitle only in the two-argument constructor; the other constructors leave it
     * null.
     */
    public String mTitle;

    public SimilarListingsView(Context context) {
        super(context);
        init(context);
    }

    public SimilarListingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // The finally block recycles the TypedArray even if reading the attribute fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimilarListingsView, 0, 0);
        try {
            mTitle = a.getString(R.styleable.SimilarListingsView_slv_subtitle);
        } finally {
            a.recycle();
        }
    }

    public SimilarListingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.similar_properties_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.similar_properties_recycler_view);

        setRadius(0);
        setClickable(true);
        setClipChildren(false);
        setClipToPadding(false);
        setCardElevation(Utils.dpToPx(getContext(), 2));
        setUseCompatPadding(true);
        setPreventCornerOverlap(false);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CardView.LayoutParams.MATCH_PARENT, CardView.LayoutParams.WRAP_CONTENT);
        // Converted from dp: -8dp on the sides and 4dp on top, so this card is narrower in its
        // bleed than PropertyCardView.
        lp.setMargins((int) Utils.dpToPx(getContext(), -8), (int) Utils.dpToPx(getContext(), 4), (int) Utils.dpToPx(getContext(), -8), 0);
        setLayoutParams(lp);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and removal in onDetachedFromWindow mean events only arrive while the
        // view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. Every listing equal to the event's property is
     * marked saved, then the whole strip is redrawn if setProperties has already installed
     * an adapter.
     */
    public void onEventMainThread(PropertySavedEvent event){
        for (Property property: mProperties) {
            if (property.equals(event.getProperty())) {
                property.setSaved(true);
            }
        }

        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors the saved handler: every equal listing is marked not saved, then the strip is
     * redrawn if an adapter exists.
     */
    public void onEventMainThread(PropertyRemovedEvent event){
        for (Property property: mProperties) {
            if (property.equals(event.getProperty())) {
                property.setSaved(false);
            }
        }

        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setBackgroundColorForViews(int color) {
        // color is a color resource id, resolved through getColor before it is applied.
        findViewById(R.id.cardView_container).setBackgroundColor(getResources().getColor(color));
    }

    public void setProperties(final List<Property> properties, final String filteredBusinessId, final String screenSource) {
        mProperties = properties;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Card image size in pixels from 256dp by 150dp. For example, density 2 gives 512 by 300.
        final int widthPixels = (int) (getContext().getResources().getDisplayMetrics().density * 256.0);
        final int heightPixels = (int) (getContext().getResources().getDisplayMetrics().density * 150.0);
        // Each call creates a new adapter and replaces the previous one.
        RecyclerView.Adapter<ViewHolder> mAdapter = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                PropertySimilarCardBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()), R.layout.property_similar_card, viewGroup, false);
                return new ViewHolder(binding);
            }

            @Override
            public void onViewAttachedToWindow(ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                // Logged on every attach, so a card scrolled out and back in is logged again,
                // tagged "Recommendation Showcase".
                int pos = holder.getAdapterPosition();
                Property property = mProperties.get(pos);
                analyticsManagerLazy.getValue().addPropertyEEImpression(property, pos, "Recommendation Showcase");
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, final int position) {
                final Property property = mProperties.get(position);
                // A new view model is built on every bind, so a recycled holder shows the property
                // at its current position.
                holder.getBinding().setViewModel(new SimilarListingViewModel(getContext(), property, filteredBusinessId, screenSource));
                holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = Navigation.Companion.navPDP(property, screenSource);
                        // Inside an AppCompatActivity, the detail screen is started for a result
                        // with REQUEST_AC_PROPERTY_DETAILS; any other context starts it without a
                        // result.
                        if (getContext() instanceof AppCompatActivity) {
                            ((AppCompatActivity) getContext()).startActivityForResult(intent, Constants.REQUEST_AC_PROPERTY_DETAILS);
                        } else {
                            getContext().startActivity(intent);
                        }

                        // The whole carousel is reported as one page. For example, 6 listings give
                        // Pagination(1, 6, 6).
                        Pagination pagination = new Pagination(1, properties.size(), properties.size());
                        dispatchShowcaseClickedEvent(property, position, pagination, mRecommenderType, mRecommenderVersion, screenSource, SimilarListingsView.this.mProperties);
                    }
                });

                // getImages() must be non-null. The first image is loaded at card size with a
                // center crop; an empty array loads the placeholder with centerInside.
                if(mProperties.get(position).getImages().length > 0) {
                    holder.getBinding().propertyImage.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, heightPixels));
                    RequestCreator rc = Picasso.get().load(property.getImages()[0]);
                    rc.resize(widthPixels, heightPixels);
                    rc.centerCrop();
                    rc.into(holder.getBinding().propertyImage);
                }else{
                    RequestCreator rc = Picasso.get().load(R.drawable.placeholder);
                    rc.resize(widthPixels, heightPixels);
                    rc.centerInside();
                    rc.into(holder.getBinding().propertyImage);
                }

                // A null or empty status hides the label. Any other value is mapped through
                // BuildingStatus.from, and its short name is shown.
                if (mProperties.get(position).getConstructionStatus() == null || mProperties.get(position).getConstructionStatus().isEmpty()) {
                    holder.getBinding().buildingStatus.setVisibility(View.GONE);
                } else {
                    BuildingStatus buildingStatus = BuildingStatus.from(mProperties.get(position).getConstructionStatus());
                    holder.getBinding().buildingStatus.setText(buildingStatus.shortNameResId());
                    holder.getBinding().buildingStatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                return mProperties.size();
            }

        };

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends the ids of every listing in the carousel with the clicked listing's id, its position
     * and each pagination value.
     */
    private void dispatchShowcaseClickedEvent(Property property, int position, Pagination mPagination, String recommenderType, String recommenderVersion, String screenSource, List<Property> mProperties) {
        List<String> listingsWithRecommendations = PropertyListExtKt.getListingIds(mProperties);

        ShowcaseExtKt.sendShowcaseClickedEvent(analytics.getValue(), recommenderType, recommenderVersion, screenSource, listingsWithRecommendations, property.getPropertyId(), position, mPagination.getPageResults(), mPagination.getCurrentPage(), mPagination.getListingsCount(), mPagination.getPagesCount());
    }

    public void setRecommenderType(String recommenderType) {
        mRecommenderType = recommenderType;
    }

    public void setRecommenderVersion(String mRecommenderVersion) {
        this.mRecommenderVersion = mRecommenderVersion;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setTitleColor(String title) {
        ((TextView) findViewById(R.id.txt_title)).setTextColor(Color.parseColor(title));
        invalidate();
    }

    /**
     * Here the int is a color resource id, not a color value.
     */
    public void setTitleColor(int title) {
        ((TextView) findViewById(R.id.txt_title)).setTextColor(getResources().getColor(title));
        invalidate();
    }

    /**
     * Keeps the card's binding so onBindViewHolder can set the model and views without looking
     * them up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public PropertySimilarCardBinding binding;
        public ViewHolder(PropertySimilarCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public PropertySimilarCardBinding getBinding() {
            return binding;
        }
    }

}
