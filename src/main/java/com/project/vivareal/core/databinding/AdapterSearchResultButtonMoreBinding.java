/*
 * Base binding for the adapter_search_result_button_more layout, holding a SearchButtonModel. It
 * declares no view fields of its own. The static inflate methods pass the layout to
 * ViewDataBinding.inflateInternal and cast the result, and setModel is left abstract.
 */
package com.project.vivareal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.R;
import com.project.vivareal.pojos.SearchButtonModel;

public abstract class AdapterSearchResultButtonMoreBinding extends ViewDataBinding {

    public SearchButtonModel mModel;

    public AdapterSearchResultButtonMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setModel(SearchButtonModel model);

    /**
     * Delegates using DataBindingUtil's default binding component.
     */
    public static AdapterSearchResultButtonMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSearchResultButtonMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast is unchecked, so a binding of another type for this layout would throw
        // ClassCastException.
        return (AdapterSearchResultButtonMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_search_result_button_more, root, attachToRoot, bindingComponent);
    }
}
