/*
 * Abstract data binding for the adapter_select_item_title layout, exposing its title TextView and
 * a SelectItemModel variable whose setter the concrete subclass supplies. The inflate methods
 * build the layout through ViewDataBinding.inflateInternal and cast the result, the shorter form
 * passing DataBindingUtil's default component.
 */
package com.project.vivareal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.R;
import com.project.vivareal.view.dialog_check.adapter.SelectItemModel;

public abstract class AdapterSelectItemTitleBinding extends ViewDataBinding {

    public final TextView titleText;

    /**
     * Last item given to setItem, returned by getItem; null until one is set.
     */
    public SelectItemModel mItem;

    public AdapterSelectItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(SelectItemModel item);

    public SelectItemModel getItem() {
        return mItem;
    }

    public static AdapterSelectItemTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSelectItemTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the layout's generated binding extends this class.
        return (AdapterSelectItemTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_select_item_title, root, attachToRoot, bindingComponent);
    }
}
