/*
 * Shows a SelectItemModel's name in titleText. Setting the item records it, marks dirty bit 0x1
 * and requests a rebind. executeBindings later snapshots and clears mDirtyFlags, reads the name
 * and writes it. Observable slot 0 tracks the item, so a whole-object change notification also
 * marks it dirty.
 */
package com.project.vivareal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.BR;
import com.project.vivareal.view.dialog_check.adapter.SelectItemModel;

public class AdapterSelectItemTitleBindingImpl extends AdapterSelectItemTitleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout mboundView0;

    public AdapterSelectItemTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views with no includes or id lookups: index 0 is the root
        // LinearLayout, index 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AdapterSelectItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the item.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit; executeBindings tests 0x3, so either it or the
                // item bit 0x1 triggers a text update.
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
        if (BR.item == variableId) {
            setItem((SelectItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(SelectItemModel Item) {
        // Registering slot 0 routes the item's change notifications into onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleItemChange((SelectItemModel) object, fieldId);
        }
        return false;
    }
    public final boolean handleItemChange(SelectItemModel Item, int fieldId) {
        // Only a BR._all notification marks the item dirty; a single-property change returns false
        // and causes no rebind here.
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
        String itemName = null;

        synchronized(this) {
            // Reading and clearing under the lock means a setItem that arrives during binding sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectItemModel Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemName null, and that null is then written to titleText.
                if (Item != null) {
                    // read Item.name
                    itemName = Item.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
