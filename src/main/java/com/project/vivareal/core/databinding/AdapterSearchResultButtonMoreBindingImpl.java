/*
 * Binds a SearchButtonModel to a single button: the button text comes from the model's title, and
 * clicks go to the model's onClick. setModel and whole-model notifications set dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears the flags under the instance lock and rewrites
 * the button whenever either bit was set. A null model leaves the button with null text and no
 * click listener.
 */
package com.project.vivareal.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.core.BR;
import com.project.vivareal.pojos.SearchButtonModel;

public class AdapterSearchResultButtonMoreBindingImpl extends AdapterSearchResultButtonMoreBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone, so mapBindings fills both slots from tags.
        sViewsWithIds = null;
    }
    // views
    public final FrameLayout rootLayout;
    public final AppCompatButton button;
    // variables
    public OnClickListenerImpl mModelOnClickAndroidViewsViewOnClickListener;

    public AdapterSearchResultButtonMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root FrameLayout and slot 1 holds the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AdapterSearchResultButtonMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button = (AppCompatButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // Queues the first bind with flag 0x2, replacing the initial all-bits value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than adds to pending flags; 0x2 alone is enough to trigger a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.model == variableId) {
            setModel((SearchButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SearchButtonModel Model) {
        // Observes the model as slot 0, which ties its notifications to onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Combines with any pending invalidate bit. For example, a model set right after
            // construction leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleModelChange((SearchButtonModel) object, fieldId);
        }
        return false;
    }
    public final boolean handleModelChange(SearchButtonModel Model, int fieldId) {
        // Single-property notifications return false and do not refresh the button.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String modelTitle = null;
        View.OnClickListener modelOnClickAndroidViewsViewOnClickListener = null;

        synchronized(this) {
            // The flags are cleared under the lock, so a change arriving during this pass is
            // picked up by the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchButtonModel Model = mModel;

        // With flags 0x3 after a model is set on a fresh binding, 0x3 & 0x3 is non-zero, so the
        // title and the listener are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read Model.title
                    modelTitle = Model.getTitle();


                    // read Model::onClick
                    modelOnClickAndroidViewsViewOnClickListener = (((mModelOnClickAndroidViewsViewOnClickListener == null) ? (mModelOnClickAndroidViewsViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickAndroidViewsViewOnClickListener).setValue(Model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Also reached with a null model, where both the listener and the text are set to
            // null.
            this.button.setOnClickListener(modelOnClickAndroidViewsViewOnClickListener);
            TextViewBindingAdapter.setText(this.button, modelTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public SearchButtonModel value;
        public OnClickListenerImpl setValue(SearchButtonModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reachable only with a non-null value, since setValue(null) yields no listener.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
