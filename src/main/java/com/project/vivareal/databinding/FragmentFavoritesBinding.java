/*
 * Abstract binding for the fragment_favorites layout, exposing two buttons and a RecyclerView plus
 * a FavoritesViewModel variable whose setter the subclass implements. The inflate methods build
 * the layout through ViewDataBinding.inflateInternal and cast the result; the three-argument form
 * uses DataBindingUtil's default component.
 */
package com.project.vivareal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.R;
import com.project.vivareal.viewmodel.FavoritesViewModel;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {

    public final Button firstButton;
    public final RecyclerView recyclerView;
    public final Button secondButton;

    /**
     * View model from the last setViewModel call, returned by getViewModel; null until set, and
     * the subclass binds its views from it.
     */
    protected FavoritesViewModel mViewModel;

    protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Button firstButton, RecyclerView recyclerView, Button secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.recyclerView = recyclerView;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(FavoritesViewModel viewModel);

    public FavoritesViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the layout's generated binding extending this class; this overload
        // taking an explicit component is marked deprecated.
        return (FragmentFavoritesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
    }
}
