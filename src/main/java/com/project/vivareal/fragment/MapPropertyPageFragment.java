/*
 * Shows one property as a map pager card with price, title, address and first photo, and opens the
 * property details screen when the card is tapped. The property is passed as a parcelable argument
 * in newInstance and read back in onCreate, so it is present before the view is bound. Development
 * units and regular listings fill the same fields from different getters.
 */
package com.project.vivareal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.FormatMoneyUtil;
import com.project.vivareal.core.common.Navigation;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Pager item for a given property, with data being bound by the fragment itself.
 */
public class MapPropertyPageFragment extends Fragment {
    public Property property;

    /**
     * The argument key must match the one read in onCreate.
     */
    public static MapPropertyPageFragment newInstance(Property property) {
        MapPropertyPageFragment fragmentMapProperty = new MapPropertyPageFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_property", property);
        fragmentMapProperty.setArguments(args);
        return fragmentMapProperty;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads from the arguments set by newInstance; a fragment made without them has no
        // arguments to read.
        property = getArguments().getParcelable("extra_property");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_property_pager_item, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView price = view.findViewById(R.id.property_price);
        TextView title = view.findViewById(R.id.property_title);
        TextView address = view.findViewById(R.id.property_address);
        ImageView image = view.findViewById(R.id.property_image);

        view.setOnClickListener(v -> {
            // Started from the activity, so the details result is delivered to the activity and
            // not to this fragment.
            Intent intent = Navigation.Companion.navPDP(property, "mapScreen");
            getActivity().startActivityForResult(intent, Constants.REQUEST_AC_PROPERTY_DETAILS);
            AnalyticsManager.getInstance().userClicksMapPropertyPopup(property);
        });

        if (!property.isDevelopmentUnit()) {
            // The price variant depends on whether the saved filter's business id equals the Venta
            // business id, ignoring case.
            price.setText(property.getPriceValue(PropertyFilter.getBusinessVenta()
                .equalsIgnoreCase(VivaApplication.getInstance().getSystemPreferences()
                    .loadCurrentFilter().getBusinessId())));
            title.setText(property.getMainTitle(getActivity()));
            address.setText(property.getNeighborhoodName() + " " + property.getZoneName());
        } else {
            // Development units show a no-price label when their price is hidden, otherwise the
            // formatted starting price.
            if (!property.isPriceVisible()) {
                price.setText(R.string.label_no_price);
            } else {
                price.setText(FormatMoneyUtil.formatMoney(property.getPriceFrom()));
            }
            title.setText(property.getDevelopmentMainTitle(getActivity()));
            address.setText(property.getAddress());
        }

        // Only the first image is loaded, cropped to fill the view; without images the view keeps
        // its layout default.
        if (property.getImages() != null && property.getImages().length > 0) {
            RequestCreator creator = Picasso
                .get()
                .load(property.getImages()[0]);
            creator.centerCrop();
            creator.fit();
            creator.into(image);
        }
    }

}
