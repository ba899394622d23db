/*
 * Base type of the chat attendance layout's binding. It adds nothing to ViewDataBinding beyond
 * passing its constructor arguments through.
 */
package com.project.vivareal.propertyDetails.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityChatAttendanceLayoutBinding extends ViewDataBinding {
  protected ActivityChatAttendanceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
