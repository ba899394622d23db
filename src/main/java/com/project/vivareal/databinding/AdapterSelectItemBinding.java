/*
 * Base of the binding for the select-item row layout. It exposes the row's checkbox and the bound
 * SelectItemModel. Its inflate methods build the concrete binding from adapter_select_item.
 */
package com.project.vivareal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.R;
import com.project.vivareal.view.dialog_check.adapter.SelectItemModel;

public abstract class AdapterSelectItemBinding extends ViewDataBinding {

    public final CheckBox checkbox;

    /**
     * Read through getItem. Of the code here, only setItem writes it, and setItem also schedules
     * the rebind.
     */
    public SelectItemModel mItem;

    public AdapterSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
    }

    public abstract void setItem(SelectItemModel item);

    public SelectItemModel getItem() {
        return mItem;
    }

    public static AdapterSelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AdapterSelectItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_select_item, root, attachToRoot, bindingComponent);
    }
}
