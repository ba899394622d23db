/*
 * Binds a SearchHeaderModel's title to the header's text view. setModel and whole-model
 * notifications set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings clears both bits
 * under the lock and writes the title when either was set. A null model writes null text.
 */
package com.project.vivareal.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.core.BR;
import com.project.vivareal.pojos.SearchHeaderModel;

public class AdapterSearchResultHeaderBindingImpl extends AdapterSearchResultHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout rootLayout;

    public AdapterSearchResultHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root LinearLayout and slot 1 the title; both come from tags because
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AdapterSearchResultHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first bind so the title is written before first display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with 0x2, which the 0x3 mask treats the same as a
                // model change.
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
        // Any variable id other than model returns false.
        if (BR.model == variableId) {
            setModel((SearchHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SearchHeaderModel Model) {
        // Observes the model as slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleModelChange((SearchHeaderModel) object, fieldId);
        }
        return false;
    }
    public final boolean handleModelChange(SearchHeaderModel Model, int fieldId) {
        // Only BR._all refreshes the title; a notification for a single property returns false.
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

        synchronized(this) {
            // The flags are cleared under the lock, so a change made during this pass is kept for
            // the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchHeaderModel Model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read Model.title
                    modelTitle = Model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs even with a null model, clearing the text.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
