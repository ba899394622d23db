/*
 * Base binding for the adapter_nearby_expansion layout, holding a CardNearbyExpansionModel. It
 * exposes the new-search button, the empty-search group, the empty-nearby text and the mix-count
 * text as final fields. The static inflate methods hand the layout to
 * ViewDataBinding.inflateInternal and cast the result to this type. setModel is left to a
 * subclass.
 */
package com.project.vivareal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.R;
import com.project.vivareal.core.ui.viewModels.CardNearbyExpansionModel;

public abstract class AdapterNearbyExpansionBinding extends ViewDataBinding {

    public CardNearbyExpansionModel mModel;

    /**
     * _localFieldCount is how many observable objects the base class tracks; the implementation
     * passes 1, for the model. The view references arrive in the order the implementation reads
     * them from its bindings array.
     */
    public AdapterNearbyExpansionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton newSearchButton, Group emptySearchGroup, AppCompatImageView iconHome, AppCompatImageView imgEmptySearch, View lineLeft, View lineRight, TextView txtEmptySearch, TextView nearbyEmptyText, TextView txtMixCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newSearchButton = newSearchButton;
        this.emptySearchGroup = emptySearchGroup;
        this.nearbyEmptyText = nearbyEmptyText;
        this.mixCountText = txtMixCount;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setModel(CardNearbyExpansionModel model);

    public final AppCompatButton newSearchButton;
    public final Group emptySearchGroup;
    public final TextView nearbyEmptyText;
    public final TextView mixCountText;

    /**
     * Delegates using the default binding component registered with DataBindingUtil.
     */
    public static AdapterNearbyExpansionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterNearbyExpansionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AdapterNearbyExpansionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_nearby_expansion, root, attachToRoot, bindingComponent);
    }
}
