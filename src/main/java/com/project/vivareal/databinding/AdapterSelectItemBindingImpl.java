/*
 * Keeps one select-item row in step with its SelectItemModel. The checkbox shows the model's name
 * and selected state, and passes clicks on to the model. Each change sets a bit in mDirtyFlags and
 * requests a rebind: 0x1 for a new or wholly changed item, 0x2 for selected alone, 0x4 for a full
 * refresh. executeBindings later takes and clears those bits under the lock, then rewrites only
 * the views they concern.
 */
package com.project.vivareal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.BR;
import com.project.vivareal.view.dialog_check.adapter.SelectItemModel;

public class AdapterSelectItemBindingImpl extends AdapterSelectItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout mboundView0;
    // variables
    public OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;

    public AdapterSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds the row's two views and hands them to the next constructor in an array: index 0 is
        // the root layout, index 1 the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AdapterSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed field, slot 0, which setItem fills with the item.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkbox.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first rebind fill the checkbox even before any item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 replaces any pending bits. Because 0x4 falls inside both the 0x7 and
                // 0x5 masks, the next pass rewrites every view.
                mDirtyFlags = 0x4L;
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
        // Only the item variable is known here. Any other id returns false, so the caller learns
        // the value was not applied.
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
        // Registering slot 0 routes the item's property changes to onFieldChange. A new item takes
        // over that slot from the previous one.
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
        // A change to all properties marks the whole item (0x1). A change to selected alone marks
        // only 0x2, so the name and listener are not rewritten. Any other field returns false, and
        // no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String itemName = null;
        boolean itemSelected = false;
        View.OnClickListener itemOnClickAndroidViewViewOnClickListener = null;

        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during the
            // rewrite then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectItemModel Item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {


            // The name and click listener are read only for 0x1 or 0x4. With a null item both stay
            // null, which clears the text and the listener.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (Item != null) {
                        // read Item.name
                        itemName = Item.getName();
                        // read Item::onClick
                        itemOnClickAndroidViewViewOnClickListener = (((mItemOnClickAndroidViewViewOnClickListener == null) ? (mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnClickAndroidViewViewOnClickListener).setValue(Item));
                    }
            }

                // The selected state is read for any dirty bit, so a change to selected alone
                // still reaches the checkbox. A null item leaves it unchecked.
                if (Item != null) {
                    // read Item.selected
                    itemSelected = Item.isSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.checkbox.setChecked(itemSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Flags of 0x2 alone skip this block and only change the checked state. Flags of 0x1
            // also reset the listener and the text.
            this.checkbox.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.checkbox, itemName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The same listener object is reused across rebinds; only the model it calls is swapped.
         */
        public SelectItemModel value;
        public OnClickListenerImpl setValue(SelectItemModel value) {
            this.value = value;
            // Returns null for a null model, so the checkbox gets no click listener rather than
            // one with no model to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
