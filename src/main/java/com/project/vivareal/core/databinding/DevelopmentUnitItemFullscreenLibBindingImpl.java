/*
 * Fills the full-screen development unit views from a DevelopmentUnitTypeResourceAdapterViewModel.
 * setModel registers the model as observed field 0, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags and, when either bit is
 * set and a model exists, writes every text, visibility and the image.
 */
package com.project.vivareal.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.common.pdp.DevelopmentUnitTypeResourceAdapterViewModel;

public class DevelopmentUnitItemFullscreenLibBindingImpl extends DevelopmentUnitItemFullscreenLibBinding {
  /**
   * Starts at all ones; the constructor replaces this with 0x2 through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public DevelopmentUnitItemFullscreenLibBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots with no id table: 0 root, 1 title, 2 image, 3 price, 4 area, 5 rooms, 6
    // bathrooms, 7 garages, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  public DevelopmentUnitItemFullscreenLibBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7],
        (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (it.sephiroth.android.library.imagezoom.ImageViewTouch) bindings[2]);
    ((View) bindings[0]).setTag(null);
    areaText.setTag(null);
    bathroomsText.setTag(null);
    garagesText.setTag(null);
    priceText.setTag(null);
    roomsText.setTag(null);
    titleText.setTag(null);
    unitImage.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds as soon as a model is present.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; any pending 0x1 is folded into this full rebind.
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
    // Any id other than BR.model returns false, so the caller knows this layout has no such
    // variable.
    if (BR.model == variableId) {
      setModel((DevelopmentUnitTypeResourceAdapterViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(DevelopmentUnitTypeResourceAdapterViewModel model) {
    // Moves the field-0 observation to the new model; the old one stops marking this binding
    // dirty.
    updateRegistration(0, model);
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object notification on field 0 marks the binding dirty; single-property changes
    // are ignored.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and reset under the lock so a change during binding leaves a bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DevelopmentUnitTypeResourceAdapterViewModel model = mModel;
    // A null model skips the whole block, so the views keep whatever the previous bind wrote.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      TextViewBindingAdapter.setText(titleText, model.getDevelopmentUnitTitle());
      // The image goes through the view model's static loader together with the URL and the
      // full-screen flag.
      DevelopmentUnitTypeResourceAdapterViewModel.loadImage(unitImage, model.getImageUrl(), model.isFullScreen());
      TextViewBindingAdapter.setText(priceText, model.getSalePrice());
      TextViewBindingAdapter.setText(areaText, model.getPrivateArea());
      // Each count text is paired with a visibility value that the model supplies, so an absent
      // value can hide its view.
      areaText.setVisibility(model.getPrivateAreaVisibility());
      TextViewBindingAdapter.setText(roomsText, model.getRooms());
      roomsText.setVisibility(model.getRoomsVisibility());
      TextViewBindingAdapter.setText(bathroomsText, model.getBathrooms());
      bathroomsText.setVisibility(model.getBathroomsVisibility());
      TextViewBindingAdapter.setText(garagesText, model.getGarages());
      garagesText.setVisibility(model.getGaragesVisibility());
    }
  }
}
