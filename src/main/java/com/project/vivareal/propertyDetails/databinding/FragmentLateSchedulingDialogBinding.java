/*
 * Base binding for the late visit dialog layout. It exposes the message text and OK button and
 * holds the SchedulingModel. Setting the model is left to the implementation, which also schedules
 * the rebind.
 */
package com.project.vivareal.propertyDetails.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.propertyDetails.R;
import com.project.vivareal.propertyDetails.viewmodel.SchedulingModel;

public abstract class FragmentLateSchedulingDialogBinding extends ViewDataBinding {
  public final Button okButton;

  public final TextView messageText;

  protected SchedulingModel mModel;

  protected FragmentLateSchedulingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.okButton = okButton;
  }

  public abstract void setModel(SchedulingModel model);

  public SchedulingModel getModel() {
    return mModel;
  }

  /**
   * Binds a view already inflated from the late dialog layout, using the default binding component
   * and that layout's id.
   */
  public static FragmentLateSchedulingDialogBinding bind(View view) {
    return (FragmentLateSchedulingDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_late_scheduling_dialog);
  }
}
