/*
 * Binds a PropertyDetailsViewModel to a card layout that includes two child layouts, inner and
 * outer content. The constructor takes the child bindings from mapBindings and registers them as
 * contained bindings; invalidateAll, setLifecycleOwner and hasPendingBindings also act on both
 * children. setViewModel marks bit 0x1, and executeBindings hands the current view model to both
 * children and then runs their pending bindings, so the children update within this binding's
 * pass.
 */
package com.project.vivareal.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;
import com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel;
import com.project.vivareal.core.ui.views.PropertyDetailParallaxScrollView;

public class PropertyDetailsLayoutCardBindingImpl extends PropertyDetailsLayoutCardBinding  {
  public static final IncludedLayouts INCLUDES;

  /**
   * Sparse Int Array initialization
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    // 5 is the number of view slots (0 to 4), the same size that is passed to mapBindings.
    INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    // Slot 0, the root, includes the outer content, whose binding lands in slot 3; slot 1, the
    // card view, includes the inner content in slot 2. The scroll view is found by id in slot 4.
    INCLUDES.setIncludes(0, new String[] {"property_details_layout_outer_content"}, new int[] {3}, new int[] {R.layout.property_details_layout_outer_content});

    INCLUDES.setIncludes(1, new String[] {"property_details_layout_inner_content"}, new int[] {2}, new int[] {R.layout.property_details_layout_inner_content});

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.prop_details_scroll_main, 4);

  }

  public final CardView cardView;

  public final PropertyDetailsLayoutInnerContentBinding innerContentBinding;

  public final PropertyDetailsLayoutOuterContentBinding outerContentBinding;



  /**
   * -1 sets every bit, so the binding reports pending work until the constructor's invalidateAll
   * sets the flags to 2.
   */
  public long mDirtyFlags = -1L;
  public PropertyDetailsLayoutCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
  }

  public PropertyDetailsLayoutCardBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings ) {
    super(bindingComponent, root, 1,
      (RelativeLayout) bindings[0]
    	, (PropertyDetailParallaxScrollView) bindings[4]);
    this.outerContentBinding = (PropertyDetailsLayoutOuterContentBinding) bindings[3];
    // Registers the child as contained by this binding; the same is done for the inner binding
    // below.
    this.setContainedBinding(outerContentBinding);

    this.cardView = (CardView) bindings[1];
    this.cardView.setTag(null);

    this.innerContentBinding = (PropertyDetailsLayoutInnerContentBinding) bindings[2];
    this.setContainedBinding(innerContentBinding);

    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2 is the "null" flag; executeBindings' 0x3 mask catches it, so the children receive the
      // view model even while it is still null.
      mDirtyFlags = 2;
    }
    // The children are invalidated too, so their next passes rewrite all of their own views.
    innerContentBinding.invalidateAll();
    outerContentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    innerContentBinding.setLifecycleOwner(owner);
    outerContentBinding.setLifecycleOwner(owner);

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding counts as pending if it or either child has dirty work.
    if (innerContentBinding.hasPendingBindings()) {
      return true;
    }
    if (outerContentBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((PropertyDetailsViewModel) variable);
      }
      else {
        variableSet = false;
      }

    return variableSet;
  }

  public void setViewModel(PropertyDetailsViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChanged((PropertyDetailsViewModel) object, fieldId);
    }
    return false;
  }

  public final boolean onViewModelFieldChanged(PropertyDetailsViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // Only a change to all fields marks the card dirty; any other field id returns false and
      // starts no pass here.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {

    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change made during the pass triggers
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PropertyDetailsViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // hand the view model down to the included layouts
      outerContentBinding.setViewModel(viewModel);
      // Both children get the same view model object.
      innerContentBinding.setViewModel(viewModel);
    }
    // Runs each child's pending bindings after its view model is set, whether or not this pass had
    // dirty flags.
    executeBindingsOn(innerContentBinding);
    executeBindingsOn(outerContentBinding);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
