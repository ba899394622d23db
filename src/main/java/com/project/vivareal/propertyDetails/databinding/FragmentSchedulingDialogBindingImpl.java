/*
 * Fills the regular visit dialog from a SchedulingModel. Changes only set dirty bits and request a
 * rebind. executeBindings then swaps the bits out under the lock and, if any relevant bit was set,
 * writes the message and the OK click handler.
 */
package com.project.vivareal.propertyDetails.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.propertyDetails.BR;
import com.project.vivareal.propertyDetails.viewmodel.SchedulingModel;

public class FragmentSchedulingDialogBindingImpl extends FragmentSchedulingDialogBinding {
  /**
   * 0x1 means the model was replaced and 0x2 means everything was invalidated. The initial -1 sets
   * every bit, so hasPendingBindings is true until the first execution clears them.
   */
  public long mDirtyFlags = -1L;

  public FragmentSchedulingDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills three slots: the root view at 0, the message text at 1 and the OK button
    // at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  public FragmentSchedulingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (Button) bindings[2]);
    this.messageText.setTag(null);
    this.okButton.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This overwrites rather than ORs, dropping any pending model bit. 0x2 still makes
      // executeBindings refresh both views, so nothing is lost.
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
  public boolean setVariable(int variableId, Object variable) {
    if (BR.model == variableId) {
      setModel((SchedulingModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(SchedulingModel model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SchedulingModel model = mModel;
    // Mask 0x3 covers both bits, so any change rewrites both views. Example: flags 0x1 after a new
    // model pass the mask. With a null model the text becomes null and the button loses its
    // listener.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(messageText, model == null ? null : model.getMessage());
      okButton.setOnClickListener(model == null ? null : model::onOkClicked);
    }
  }
}
