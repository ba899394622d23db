/*
 * Shows the view model's property list or an empty-state layout, and hides the second button for a
 * logged-in user. Two observable slots follow the view model's properties and logged fields, each
 * with its own dirty bit. Replacing the view model sets the 0x4 bit and invalidating sets 0x8.
 * executeBindings masks the snapshot so only the half whose inputs changed is re-read and
 * re-applied.
 */
package com.project.vivareal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.BR;
import com.project.vivareal.R;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.viewmodel.FavoritesViewModel;

import java.util.List;

public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // first_button is located by its id and stored at index 4 of the bindings array.
        sViewsWithIds.put(R.id.first_button, 4);
    }
    // views
    public final FrameLayout mboundView0;
    public final LinearLayout mboundView2;

    public FragmentFavoritesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for properties, slot 1 for logged. Index 1 is the RecyclerView,
        // 3 the second button and 4 the first button.
        super(bindingComponent, root, 2, (Button) bindings[4], (RecyclerView) bindings[1], (Button) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the rebind-everything bit; both masks in executeBindings include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FavoritesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FavoritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Each slot maps to its own dirty bit, so a change to logged does not re-read the
                // list.
                return handleViewModelPropertiesChange(fieldId, 0x1L);
            case 1:
                return handleViewModelPropertiesChange(fieldId, 0x2L);
        }
        return false;
    }

    private boolean handleViewModelPropertiesChange(int fieldId, long flag) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Property> viewModelPropertiesGet = null;
        boolean viewModelPropertiesEmpty = false;
        boolean viewModelLoggedGet = false;
        FavoritesViewModel viewModel = mViewModel;

        // 0xd covers properties (0x1), a new view model (0x4) and a full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.properties.get()
            ObservableField<List<Property>> viewModelProperties = viewModel != null ? viewModel.getProperties() : null;
            // Re-registering on every pass points slot 0 at the current view model's field, or at
            // nothing when the view model is null.
            updateRegistration(0, viewModelProperties);
            if (viewModelProperties != null) {
                viewModelPropertiesGet = viewModelProperties.get();
            }
            // A null list or a null view model leaves the empty flag false, so the RecyclerView
            // stays visible and the empty layout hidden.
            if (viewModelPropertiesGet != null) {
                viewModelPropertiesEmpty = viewModelPropertiesGet.isEmpty();
            }
        }
        // 0xe covers logged (0x2), a new view model (0x4) and a full rebind (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.logged.get()
            ObservableField<Boolean> viewModelLogged = viewModel != null ? viewModel.getLogged() : null;
            updateRegistration(1, viewModelLogged);
            if (viewModelLogged != null) {
                // Comparing against Boolean.TRUE treats a null value as not logged in.
                viewModelLoggedGet = Boolean.TRUE.equals(viewModelLogged.get());
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            FavoritesViewModel.setProperties(this.recyclerView, viewModelPropertiesGet);
            // For an empty list the RecyclerView becomes GONE and the empty layout VISIBLE; a list
            // of three items gives the reverse.
            this.recyclerView.setVisibility(viewModelPropertiesEmpty ? View.GONE : View.VISIBLE);
            this.mboundView2.setVisibility(viewModelPropertiesEmpty ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Logged true hides the second button; false or unset shows it.
            this.secondButton.setVisibility(viewModelLoggedGet ? View.GONE : View.VISIBLE);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.properties
        flag 1 (0x2L): viewModel.logged
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
