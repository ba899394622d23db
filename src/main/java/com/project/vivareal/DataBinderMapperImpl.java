/*
 * Maps this module's four data-binding layouts to their binding classes. getDataBinder goes from a
 * layout resource id to an internal constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and builds the binding. getLayoutId goes from a tag to a layout id, and
 * convertBrIdToString goes from a bindable id to its name. collectDependencies lists the mappers
 * of the modules whose layouts this mapper does not handle.
 */
package com.project.vivareal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.databinding.AdapterSelectItemBindingImpl;
import com.project.vivareal.databinding.AdapterSelectItemTitleBindingImpl;
import com.project.vivareal.databinding.FacebookEmailConfirmationBindingImpl;
import com.project.vivareal.databinding.FragmentFavoritesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 means
   * the layout is not one of these.
   */
  public static final int LAYOUT_ADAPTERSELECTITEM = 1;

  public static final int LAYOUT_ADAPTERSELECTITEMTITLE = 2;
  public static final int LAYOUT_FACEBOOKEMAILCONFIRMATION = 3;

  public static final int LAYOUT_FRAGMENTFAVORITES = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_item, LAYOUT_ADAPTERSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_item_title, LAYOUT_ADAPTERSELECTITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.facebook_email_confirmation, LAYOUT_FACEBOOKEMAILCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_favorites gives 4, while a layout from another module gives 0
    // and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so an untagged view of any known layout fails with this one
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERSELECTITEM: {
          // The root view's tag must be exactly layout/<name>_0; any other tag on a known layout
          // throws IllegalArgumentException naming the tag received.
          if ("layout/adapter_select_item_0".equals(tag)) {
            return new AdapterSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSELECTITEMTITLE: {
          if ("layout/adapter_select_item_title_0".equals(tag)) {
            return new AdapterSelectItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_select_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FACEBOOKEMAILCONFIRMATION: {
          if ("layout/facebook_email_confirmation_0".equals(tag)) {
            return new FacebookEmailConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for facebook_email_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
      }
    }
    // null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: no layout here is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; a known tag such as layout/adapter_select_item_0
    // gives R.layout.adapter_select_item.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 10.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers: the androidx base adapters, the commons module and the core module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.project.vivareal.commons.DataBinderMapperImpl());
    result.add(new com.project.vivareal.core.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds the same id-to-name pairs as BR, so BR.selected, which is 8, converts to "selected".
     * Both must change together.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dayOfMonthFormatted");
      sKeys.put(2, "developmentUnitTitle");
      sKeys.put(3, "developmentViewmodel");
      sKeys.put(4, "email");
      sKeys.put(5, "item");
      sKeys.put(6, "model");
      sKeys.put(7, "photoCounterText");
      sKeys.put(8, "selected");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "viewmodel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The reverse of the tags that getDataBinder checks: it maps a tag string to a layout resource
     * id for getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/adapter_select_item_0", R.layout.adapter_select_item);
      sKeys.put("layout/adapter_select_item_title_0", R.layout.adapter_select_item_title);
      sKeys.put("layout/facebook_email_confirmation_0", com.project.vivareal.R.layout.facebook_email_confirmation);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
    }
  }
}
