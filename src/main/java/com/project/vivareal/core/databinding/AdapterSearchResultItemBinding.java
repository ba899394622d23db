/*
 * Base binding for the adapter_search_result_item layout, holding a SearchItemModel. It exposes
 * two image views and a title and a subtitle text view as final fields. The static inflate methods
 * pass the layout to ViewDataBinding.inflateInternal and cast the result, and setModel is left
 * abstract.
 */
package com.project.vivareal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.R;
import com.project.vivareal.pojos.SearchItemModel;

public abstract class AdapterSearchResultItemBinding extends ViewDataBinding {

    public SearchItemModel mModel;

    public AdapterSearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imgFirst, AppCompatImageView imgSecond, TextView infoText, TextView subinfoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = imgFirst;
        this.secondImage = imgSecond;
        this.titleText = infoText;
        this.subtitleText = subinfoText;
    }

    public abstract void setModel(SearchItemModel model);

    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Delegates using DataBindingUtil's default binding component.
     */
    public static AdapterSearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast is unchecked, so a binding of another type for this layout would throw
        // ClassCastException.
        return (AdapterSearchResultItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_search_result_item, root, attachToRoot, bindingComponent);
    }
}
