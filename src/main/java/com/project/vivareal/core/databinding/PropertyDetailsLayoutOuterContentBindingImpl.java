/*
 * Sets up the outer details layout binding from views found through an id table, then leaves them
 * unbound. setViewModel registers the model as observed field 0 and stores it, but no dirty state
 * exists: hasPendingBindings always returns false, and invalidateAll and executeBindings do
 * nothing.
 */
package com.project.vivareal.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;
import com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel;

/** Binding of the details' bottom bar: its views have ids only and no bound expression. */
public class PropertyDetailsLayoutOuterContentBindingImpl extends PropertyDetailsLayoutOuterContentBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a bindings slot from 1 to 3; slot 0 is the root, which is why
        // mapBindings is sized 4 below.
        sViewsWithIds.put(R.id.text_content_tab_line, 1);
        sViewsWithIds.put(R.id.prop_details_menu, 2);
        sViewsWithIds.put(R.id.view4, 3);
    }

    public PropertyDetailsLayoutOuterContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public PropertyDetailsLayoutOuterContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six superclass parameters receive null, so those fields stay null in this binding and
        // any code reading them must check first.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (TextView) bindings[1], null, null, null, null,
                null, null, (LinearLayout) bindings[2], (View) bindings[3]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(PropertyDetailsViewModel vm) {
        // Registration at index 0 still happens, but onFieldChange returns false, so notifications
        // from the model never schedule a rebind.
        updateRegistration(0, vm);
        // No dirty bit and no rebind request follow, since no view reads the model.
        mVm = vm;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PropertyDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing here ever records a pending change.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means changes on the registered model never mark this binding for
        // rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
