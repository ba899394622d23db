/*
 * Abstract data binding for the property_similar_card layout. It holds the two views the layout
 * gives ids to and the current view model, and its inflate method asks the data binding library to
 * build the concrete binding with the default component. The generated subclass supplies
 * setViewModel, which stores the model and schedules a rebind.
 */
package com.project.vivareal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.R;
import com.project.vivareal.core.ui.viewModels.SimilarListingViewModel;

public abstract class PropertySimilarCardBinding extends ViewDataBinding {

    /**
     * Written only by setViewModel and read by executeBindings on the next pass. It may be null,
     * and then the card shows default values.
     */
    public SimilarListingViewModel mViewModel;

    public PropertySimilarCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView buildingStatus, ImageView propertyImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buildingStatus = buildingStatus;
        this.propertyImage = propertyImage;
    }

    public abstract void setViewModel(SimilarListingViewModel viewModel);

    public final TextView buildingStatus;
    public final ImageView propertyImage;

    public static PropertySimilarCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast relies on the library creating PropertySimilarCardBindingImpl for
        // R.layout.property_similar_card.
        return (PropertySimilarCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.property_similar_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
