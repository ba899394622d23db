/*
 * Base binding for the property details card: it holds the root RelativeLayout and the viewModel
 * field, and hands the component, root view and observed field count to ViewDataBinding.
 */
package com.project.vivareal.core.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel;
import com.project.vivareal.core.ui.views.PropertyDetailParallaxScrollView;

public abstract class PropertyDetailsLayoutCardBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read at the start of each executeBindings pass.
   */
  public PropertyDetailsViewModel viewModel;

  public final RelativeLayout rootLayout;

  public PropertyDetailsLayoutCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, PropertyDetailParallaxScrollView propDetailsScrollMain) {
    super(_bindingComponent,_root,_localFieldCount);
    this.rootLayout = rootLayout;
  }
}
