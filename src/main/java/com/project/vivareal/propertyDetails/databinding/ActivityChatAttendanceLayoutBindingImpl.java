/*
 * Binding for a layout with no bound views, variables or observed fields. Every override is empty
 * or returns false, so no rebind ever has work to do.
 */
package com.project.vivareal.propertyDetails.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The chat attendance layout has no bound expression: its binding only maps its root. */
public class ActivityChatAttendanceLayoutBindingImpl extends ActivityChatAttendanceLayoutBinding {

  public ActivityChatAttendanceLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Zero local fields, since nothing is observed. The root's tag is cleared before the root is
    // registered as this binding's root.
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
