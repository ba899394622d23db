/*
 * Builds and fills the summary header above search results: a status line with the result count
 * and searched locations, a subheader that describes the active filter, and a sort and filter
 * button bar. Every bind reads the filter and the location list again from SystemPreferences, so
 * the text follows whatever was saved last rather than state kept in the holder. The constructor
 * inflates the layout and wires filter clicks once. Each bind then fills the text and runs an A/B
 * test that either hides the button bar or wires the sort button and its label.
 */
package com.project.vivareal.core.ui.holders;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.AbTest;
import com.project.vivareal.core.common.AbTestTool;
import com.project.vivareal.core.common.Navigation;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.enums.UnityType;
import com.project.vivareal.core.ui.fragments.SortDialogFragment;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.SearchLocation;

import java.text.NumberFormat;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView mTextStatus;
    public TextView mFilterTextView;
    public final View mButtonsContainer;
    public final View mFilterButton;
    public Activity mActivity;
    /**
     * Koin resolves these lazily, on the first getValue call, not when the holder is built.
     */
    public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);
    public Lazy<AbTestTool> abTestToolLazy = KoinJavaComponent.inject(AbTestTool.class);
    public final TextView mSortButton;

    public HeaderViewHolder(Activity activity) {
        // The layout is inflated without a parent, so the layout params declared on its root
        // element are not applied here.
        super(View.inflate(activity, R.layout.search_info_box, null));

        mTextStatus = itemView.findViewById(R.id.map_search_text_status);
        mFilterTextView = itemView.findViewById(R.id.map_search_text_subheader);
        mSortButton = itemView.findViewById(R.id.btn_header_sort);
        mButtonsContainer = itemView.findViewById(R.id.search_info_box_buttons_container);
        mFilterButton = itemView.findViewById(R.id.btn_header_filter);

        mActivity = activity;

        // One listener serves both the whole header and the filter button; both open filters with
        // the bannerButtonBar source and request code 100.
        View.OnClickListener onClickListener = v -> {
            mActivity.startActivityForResult(Navigation.Companion.navFilters("listScreen", "bannerButtonBar"), 100);
        };
        itemView.setOnClickListener(onClickListener);
        mFilterButton.setOnClickListener(onClickListener);

    }

    /**
     * Joins four parts into with_string in the order area, rooms, bathrooms, garages, so the
     * resource's placeholders must expect that order. The area part becomes empty when it formats
     * to the same text as the first ARRAY_AREA entry.
     */
    private String updateFilterTextWithFilter(PropertyFilter propertyFilter) {
        String initialArea = propertyFilter.getFormattedArea(propertyFilter.getInitialArea());
        if (initialArea.equals(PropertyFilter.ARRAY_AREA[0])) {
            initialArea = "";
        }
        // The count is passed twice: once to choose the plural form and once as the format
        // argument. For example, 2 rooms picks the plural form and fills it with 2.
        String roomsQuantity = mActivity.getResources().getQuantityString(R.plurals.rooms_wordcap_plus, propertyFilter.getRooms(), propertyFilter.getRooms());

        // Properties having less than 1 garage will receive 'No' garages
        String garagesQuantity = (propertyFilter.getGarages() == 0) ? mActivity.getResources().getString(R.string.garages_wordcap_short_zero) :
                mActivity.getResources().getQuantityString(R.plurals.garages_wordcap_short_plus, propertyFilter.getGarages(), propertyFilter.getGarages());

        String bathroomQuantity = mActivity.getResources().getQuantityString(R.plurals.bathrooms_wordcap_plus, propertyFilter.getBathrooms(), propertyFilter.getBathrooms());

        String resultString = mActivity.getString(R.string.with_string, initialArea, roomsQuantity, bathroomQuantity, garagesQuantity);

        return resultString;
    }

    /**
     * count is the number shown in the status text; displayed only decides whether any results are
     * shown (greater than 0); isLoadingData overrides both.
     */
    public void bind(int count, int displayed, boolean isLoadingData) {
        PropertyFilter filter = systemPreferencesLazy.getValue().loadCurrentFilter();
        boolean hasUnitType = false;
        // Looks for at least one selected unit type id that names a non-commercial UnityType. Ids
        // that match no enum constant throw IllegalArgumentException, which is logged and skipped.
        // An empty list leaves hasUnitType false.
        for (String currentUnityTypeId : filter.getUnityTypeIds()) {
            try {
                UnityType unityType = UnityType.valueOf(currentUnityTypeId);
                if (!unityType.isCommercialProperty) {
                    hasUnitType = true;
                    break;
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        // The generic subheader is used for a default filter, a development unit, or a filter
        // whose types are all commercial or unrecognised. Only the remaining case gets the built
        // filter summary.
        if (filter.isDefaultFilter() || filter.isDevelopmentUnit() || !hasUnitType) {
            mFilterTextView.setText(R.string.map_header_subheader);
        } else {
            // trim removes leading or trailing whitespace, such as a gap that a blank area part
            // may leave.
            String buttonText = updateFilterTextWithFilter(filter).trim();
            mFilterTextView.setText(buttonText);
        }

        List<SearchLocation> locations = systemPreferencesLazy.getValue().getLastSearchLocations();
        String locationText = "";
        // Joins the non-null locations with ", ", so [A, null, B] gives "A, B". A location whose
        // name is null is concatenated as the text null.
        for (int i = 0; i < locations.size(); i++) {
            SearchLocation searchLocation = locations.get(i);
            if (searchLocation != null) {
                if (!locationText.isEmpty()) {
                    locationText += ", ";
                }
                locationText += searchLocation.getName();
            }
        }

        String text = "";
        // getInstance uses the device's default locale, so grouping follows that locale; for
        // example, 12345 may appear as 12,345 or 12.345.
        NumberFormat nf = NumberFormat.getInstance();
        // Loading wins over counts. When nothing is displayed and nothing is loading, the
        // not-found label is shown even if count is above zero.
        if(isLoadingData) {
            mTextStatus.setText(R.string.label_loading);
        }
        else if (displayed > 0) {
            Resources resources = mActivity.getResources();

            // Development units put the raw count, unformatted, into the range label. Otherwise a
            // business id of exactly VENTA gets the label_for_venda suffix, and any other id, null
            // included, gets label_for_aluguel.
            if (filter.isDevelopmentUnit()) {
                text = resources.getString(
                        R.string.label_properties_found_range,
                        String.valueOf(count));
            } else if ("VENTA".equals(filter.getBusinessId()) ) {
                // getQuantityText uses count to choose the singular or plural form of the property
                // word.
                text = nf.format(count) + " " + resources.getQuantityText(R.plurals.property, count) + " " + mActivity.getString(R.string.label_for_venda);
            }
            else {
                text = nf.format(count) + " " + resources.getQuantityText(R.plurals.property, count) + " " + mActivity.getString(R.string.label_for_aluguel);
            }
            // This compares against the literal text "null", not a null reference. An empty
            // location string is not appended.
            if (!"null".equals(locationText) && !locationText.isEmpty()) {
                text += " " + mActivity.getString(R.string.at_, locationText);
            }
            // The text is parsed as HTML, so markup in the string resources is rendered.
            mTextStatus.setText(Html.fromHtml(text));
        } else {
            mTextStatus.setText(R.string.label_property_not_found);
        }

        // The two overridden branches for this named test are baseline, which hides the button
        // bar, and variation1, which sets up sorting.
        abTestToolLazy.getValue().runTest("Bottom Navigation Bar", new AbTest() {
            @Override
            public void baseline() {
                mButtonsContainer.setVisibility(View.GONE);
            }

            @Override
            public void variation1() {
                // The click listener is set again on every bind; it opens a new sort dialog
                // through the activity's framework fragment manager.
                mSortButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SortDialogFragment().show(mActivity.getFragmentManager(), "SORT_DIALOG");
                    }
                });

                // -1 means no saved sort, which gives the plain grey label. A sort code that is
                // not one of the three cases leaves the text and colour from the previous bind.
                int propertySort = systemPreferencesLazy.getValue().getPropertySort();
                if (propertySort != -1) {
                    switch (propertySort) {
                        case 1008:
                            mSortButton.setText(R.string.label_recent);
                            mSortButton.setTextColor(mSortButton.getResources().getColor(R.color.material_primary));
                            break;
                        case 1002:
                            mSortButton.setText(R.string.label_lowest_price);
                            mSortButton.setTextColor(mSortButton.getResources().getColor(R.color.material_primary));
                            break;
                        case 1003:
                            mSortButton.setText(R.string.label_highest_price);
                            mSortButton.setTextColor(mSortButton.getResources().getColor(R.color.material_primary));
                            break;
                    }
                } else {
                    mSortButton.setText(R.string.label_sort);
                    mSortButton.setTextColor(mSortButton.getResources().getColor(R.color.black_54A));
                }
            }
        });
    }
}
