/*
 * Base binding for the adapter_search_result_header layout, keeping the title TextView and a
 * SearchHeaderModel. The static inflate methods pass the layout to ViewDataBinding.inflateInternal
 * and cast the result, and setModel is left abstract.
 */
package com.project.vivareal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.R;
import com.project.vivareal.pojos.SearchHeaderModel;

public abstract class AdapterSearchResultHeaderBinding extends ViewDataBinding {

    public SearchHeaderModel mModel;

    public AdapterSearchResultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
    }

    public abstract void setModel(SearchHeaderModel model);

    public final TextView titleText;

    /**
     * Delegates using DataBindingUtil's default binding component.
     */
    public static AdapterSearchResultHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSearchResultHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast is unchecked, so a binding of another type for this layout would throw
        // ClassCastException.
        return (AdapterSearchResultHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_search_result_header, root, attachToRoot, bindingComponent);
    }
}
