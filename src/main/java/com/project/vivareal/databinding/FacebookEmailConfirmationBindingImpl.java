/*
 * Writes an email string into its TextView. setEmail stores the value, sets dirty bit 0x1 and
 * requests a rebind; executeBindings then takes and clears the flags and copies the text. A plain
 * String cannot be observed, so there are no local fields.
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

public class FacebookEmailConfirmationBindingImpl extends FacebookEmailConfirmationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout mboundView0;
    public final TextView mboundView1;

    public FacebookEmailConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root LinearLayout, index 1 the TextView that shows
        // the email.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FacebookEmailConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind; together with the email bit 0x1 it makes up the 0x3
                // mask in executeBindings.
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
        if (BR.email == variableId) {
            setEmail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmail(String Email) {
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.email);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps a concurrent setEmail's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String email = mEmail;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null email is passed through to setText as null.
            TextViewBindingAdapter.setText(this.mboundView1, email);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
