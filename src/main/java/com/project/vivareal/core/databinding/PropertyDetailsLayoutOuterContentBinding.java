/*
 * Declares the abstract binding for the outer content of the property details screen. The
 * constructor keeps four of the views it receives in final fields, and subclasses bind the model
 * through setViewModel.
 */
package com.project.vivareal.core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel;

/**
 * Holds the outer content views of the property details screen and the model they show. Subclasses
 * supply the actual binding through setViewModel.
 */
public abstract class PropertyDetailsLayoutOuterContentBinding extends ViewDataBinding {
  public final TextView textView;

  public final ConstraintLayout constraintContainer;

  public final LinearLayout linearContainer;

  public final View dividerView;

  /**
   * Holds the model for subclasses to read; nothing in this class assigns it.
   */
  public PropertyDetailsViewModel mVm;

  /**
   * Of the ten views passed in, only textContentTabLine, constraintContainer, prop_details_menu
   * and view4 are stored, and textView receives textContentTabLine rather than the textView
   * argument.
   */
  public PropertyDetailsLayoutOuterContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearContent, TextView textContentTabLine,
      ImageButton imageButton, TextView textView, ConstraintLayout constraintLayout,
      ConstraintLayout constraintContainer, View guidelineDescriptionDetails,
      View guidelineDescriptionLocation, LinearLayout prop_details_menu, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textContentTabLine;
    this.constraintContainer = constraintContainer;
    this.linearContainer = prop_details_menu;
    this.dividerView = view4;
  }

  public abstract void setViewModel(PropertyDetailsViewModel vm);
}
