/*
 * Binds one property card in a result list, optionally followed by a similar-listings strip that
 * is added on first need. Click handling is wired once in the constructor but reads the property
 * and pagination fields when clicked, and bind replaces those on each rebind, so a click acts on
 * the latest bound listing. A deleted property shows an explanatory dialog. Otherwise the details
 * screen opens for result, carrying the transport-distance text when it is shown, and on the list
 * screen a ranking click is reported with the saved filter params and page data.
 */
package com.project.vivareal.core.ui.holders;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor;
import com.project.vivareal.analytics.Analytics;
import com.project.vivareal.core.R;
import com.project.vivareal.core.adapters.PropertyListAdapter;
import com.project.vivareal.core.common.AnalyticsMapper;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.FavoriteClickListener;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.Navigation;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.ext.analytics.RankingExtKt;
import com.project.vivareal.core.ui.views.PropertyCardView;
import com.project.vivareal.core.ui.views.SimilarListingsView;
import com.project.vivareal.pojos.Pagination;
import com.project.vivareal.pojos.Property;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PropertyItemHolder extends RecyclerView.ViewHolder {

    public final FragmentActivity activity;
    public Property property;
    /**
     * Null until the first bind whose item has similar listings; after that it is reused.
     */
    public SimilarListingsView similiarListingsView;
    public PropertyCardView cardView;
    public boolean showDistanceToPublicTransport;
    /**
     * Set in the constructor, replaced by bind, and read at click time for ranking analytics.
     */
    public Pagination pagination;
    public String screenSource;
    public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);
    public Lazy<IAnalyticsManager> analyticsManagerLazy = KoinJavaComponent.inject(IAnalyticsManager.class);
    public Lazy<LoadFilterParamsInteractor> loadFilterParamsInteractorLazy = KoinJavaComponent.inject(LoadFilterParamsInteractor.class);
    public Lazy<Analytics> analytics = KoinJavaComponent.inject(Analytics.class);

    public PropertyItemHolder(View itemView, FragmentActivity activity, PropertyListAdapter adapter, String screenSource, boolean showDistanceToPublicTransport, Pagination pagination, FavoriteClickListener listener) {
        super(itemView);
        this.activity = activity;
        this.cardView = itemView.findViewById(R.id.property_list_item_card);
        this.showDistanceToPublicTransport = showDistanceToPublicTransport;
        this.pagination = pagination;
        this.screenSource = screenSource;

        // property is read when the card is clicked, so bind must have run before any click.
        cardView.setOnClickListener(v -> {
            if (property.isDeleted()) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage(activity.getString(R.string.label_delete_property_explanation));
                // The empty handler only lets the button dismiss the dialog.
                alertDialog.setPositiveButton(R.string.got_it, (dialog, which) -> {
                });

                alertDialog.show();
            } else {
                Intent intent = Navigation.Companion.navPDP(property, screenSource);
                // The distance extra is added only when the flag is on and the distance view
                // exists, has a tag and is visible. The tag, cast to String, becomes the extra,
                // and passing it marks the transport badge as seen.
                if (showDistanceToPublicTransport) {
                    TextView distanceView = this.cardView.findViewById(R.id.property_item_text_distance);
                    if (distanceView != null && distanceView.getTag() != null && distanceView.getVisibility() == View.VISIBLE) {
                        intent.putExtra("transportDistanceInformation", (String) distanceView.getTag());
                        systemPreferencesLazy.getValue().setPublicTransportBadgeSeen();
                    }
                }
                // Ranking is reported only when screenSource is exactly listScreen and the
                // interactor returns params. Null params skip the report, but navigation still
                // happens.
                if(screenSource.equals("listScreen")) {
                    FilterParams data = loadFilterParamsInteractorLazy.getValue().execute();
                    if(data != null) {
                        RankingExtKt.sendRankingClicked(
                                analytics.getValue(),
                                property.getPropertyId(),
                                AnalyticsMapper.INSTANCE.toFilter(data.toQueryMap()),
                                adapter.getPropertyAdapterPosition(getAdapterPosition()),
                                this.pagination.getPageResults(),
                                this.pagination.getCurrentPage(),
                                this.pagination.getListingsCount(),
                                this.pagination.getPagesCount()
                        );
                    }
                }
                activity.startActivityForResult(intent, Constants.REQUEST_AC_PROPERTY_DETAILS);
            }
        });

        // Passes the currently bound property to the favorite listener, if there is one.
        cardView.setActionClickListener(v -> {
            if (listener != null) {
                listener.onClicked(v, property);
            }
        });
    }

    /**
     * property is drawn on the card, while item supplies the similar listings. The last card
     * argument is false only for a contactedList source, compared without regard to case.
     */
    public void bind(Property property, Property item, String localizationString, String[] subLocalizations, Pagination pagination) {
        cardView.bind(property, localizationString, subLocalizations, !screenSource.equalsIgnoreCase("contactedList"));
        this.property = property;
        this.pagination = pagination;

        // With no similar listings, an existing strip is hidden, so a rebound holder does not keep
        // the previous listing's strip.
        if (item.getSimilarListings() != null) {
            SimilarListingsView similarListingsView = getSimiliarListingsView();
            similarListingsView.setProperties(item.getSimilarListings(), localizationString, "similarListingView");
            similarListingsView.setVisibility(View.VISIBLE);
        } else {
            if (similiarListingsView != null) {
                similiarListingsView.setVisibility(View.GONE);
            }
        }
    }

    public Property getProperty() {
        return property;
    }

    /**
     * Created once and appended to itemView, which must be a LinearLayout or the cast throws
     * ClassCastException.
     */
    public SimilarListingsView getSimiliarListingsView() {
        if (similiarListingsView == null) {
            similiarListingsView = new SimilarListingsView(activity);
            similiarListingsView.setTitle(activity.getString(R.string.similar_properties_view_title));
            ((LinearLayout) itemView).addView(similiarListingsView);
        }

        return similiarListingsView;
    }

    /**
     * cardView can be null if the layout lacks property_list_item_card.
     */
    public void restartAnimationIfNecessary() {
        if (cardView != null) cardView.restartAnimationIfNecessary();
    }
}
