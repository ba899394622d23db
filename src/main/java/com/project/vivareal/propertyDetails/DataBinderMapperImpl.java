/*
 * Resolves data binding classes for three layouts of this module and translates between layout
 * tags, layout resource ids and binding variable names. getDataBinder turns a layout resource id
 * into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds
 * the matching binding. getLayoutId does the reverse lookup from a tag string, and
 * convertBrIdToString reads InnerBrLookup. Layout ids unknown here yield null or 0, and
 * collectDependencies lists three further mappers that sit alongside this one.
 */
package com.project.vivareal.propertyDetails;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.propertyDetails.databinding.ActivityChatAttendanceLayoutBindingImpl;
import com.project.vivareal.propertyDetails.databinding.FragmentLateSchedulingDialogBindingImpl;
import com.project.vivareal.propertyDetails.databinding.FragmentSchedulingDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * left to mean "not a layout of this module".
   */
  public static final int LAYOUT_ACTIVITYCHATATTENDANCELAYOUT = 1;

  public static final int LAYOUT_FRAGMENTLATESCHEDULINGDIALOG = 2;

  public static final int LAYOUT_FRAGMENTSCHEDULINGDIALOG = 3;

  /**
   * Maps each layout resource id to one of the local constants above, sized for its three entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_attendance_layout, LAYOUT_ACTIVITYCHATATTENDANCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_late_scheduling_dialog, LAYOUT_FRAGMENTLATESCHEDULINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheduling_dialog, LAYOUT_FRAGMENTSCHEDULINGDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.project.vivareal.commons.DataBinderMapperImpl());
    result.add(new com.project.vivareal.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is not a key, so get yields 0 and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout handled here expects a tag on its root view, and a missing tag throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHATATTENDANCELAYOUT: {
          // The tag must equal the layout path with the _0 suffix exactly; any other tag for a
          // known layout throws IllegalArgumentException naming the received value.
          if ("layout/activity_chat_attendance_layout_0".equals(tag)) {
            return new ActivityChatAttendanceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_attendance_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLATESCHEDULINGDIALOG: {
          if ("layout/fragment_late_scheduling_dialog_0".equals(tag)) {
            return new FragmentLateSchedulingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_late_scheduling_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULINGDIALOG: {
          if ("layout/fragment_scheduling_dialog_0".equals(tag)) {
            return new FragmentSchedulingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheduling_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is reported as 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored resource id; a tag absent from the map gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null when localId has no entry; id 0 maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns null for a null or empty array and for layouts not in the lookup, throws if the first
   * view has no tag, and otherwise also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * Binding variable names indexed by their integer id, read by convertBrIdToString.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dayOfMonthFormatted");
      sKeys.put(2, "developmentUnitTitle");
      sKeys.put(3, "developmentViewmodel");
      sKeys.put(4, "item");
      sKeys.put(5, "model");
      sKeys.put(6, "photoCounterText");
      sKeys.put(7, "viewmodel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Tag string to layout resource id, read by getLayoutId; its keys match the tags checked in
     * getDataBinder, so a new layout needs entries here, in INTERNAL_LAYOUT_ID_LOOKUP and in the
     * switch.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_chat_attendance_layout_0", R.layout.activity_chat_attendance_layout);
      sKeys.put("layout/fragment_late_scheduling_dialog_0", R.layout.fragment_late_scheduling_dialog);
      sKeys.put("layout/fragment_scheduling_dialog_0", R.layout.fragment_scheduling_dialog);
    }
  }
}
