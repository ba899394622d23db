/*
 * Maps the module's twelve binding layouts to their binding classes for androidx data binding.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a small local number.
 * getDataBinder switches on that number, checks the root view's tag against the layout's expected
 * tag, and builds the matching BindingImpl. getLayoutId goes the other way, from tag to resource
 * id through InnerLayoutIdLookup, and convertBrIdToString turns BR ids into names through
 * InnerBrLookup. Layouts not listed here get null or 0, and collectDependencies adds the androidx
 * base adapters mapper.
 */
package com.project.vivareal.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.databinding.AdapterNearbyExpansionBindingImpl;
import com.project.vivareal.core.databinding.AdapterSearchResultButtonMoreBindingImpl;
import com.project.vivareal.core.databinding.AdapterSearchResultHeaderBindingImpl;
import com.project.vivareal.core.databinding.AdapterSearchResultItemBindingImpl;
import com.project.vivareal.core.databinding.PropertyCardBindingImpl;
import com.project.vivareal.core.databinding.PropertySimilarCardBindingImpl;
import com.project.vivareal.core.databinding.PropertyDetailsLayoutCardBindingImpl;
import com.project.vivareal.core.databinding.PropertyDetailsLayoutInnerContentBindingImpl;
import com.project.vivareal.core.databinding.PropertyDetailsLayoutInnerStubBindingImpl;
import com.project.vivareal.core.databinding.PropertyDetailsLayoutOuterContentBindingImpl;
import com.project.vivareal.core.databinding.DevelopmentUnitItemLibBindingImpl;
import com.project.vivareal.core.databinding.DevelopmentUnitItemFullscreenLibBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the layout is not in this module. For example, R.layout.property_card maps to 5.
   */
  public static final int LAYOUT_ADAPTERNEARBYEXPANSION = 1;

  public static final int LAYOUT_ADAPTERSEARCHRESULTBUTTONMORE = 2;

  public static final int LAYOUT_ADAPTERSEARCHRESULTHEADER = 3;

  public static final int LAYOUT_ADAPTERSEARCHRESULTITEM = 4;

  public static final int LAYOUT_PROPERTYCARD = 5;

  public static final int LAYOUT_PROPERTYSIMILARCARD = 6;

  public static final int LAYOUT_PROPERTYDETAILSLAYOUTCARD = 7;

  public static final int LAYOUT_PROPERTYDETAILSLAYOUTINNERCONTENT = 8;

  public static final int LAYOUT_PROPERTYDETAILSLAYOUTINNERSTUB = 9;

  public static final int LAYOUT_PROPERTYDETAILSLAYOUTOUTERCONTENT = 10;

  public static final int LAYOUT_DEVELOPMENTUNITITEMLIB = 11;

  public static final int LAYOUT_DEVELOPMENTUNITITEMFULLSCREENLIB = 12;

  /**
   * Sized for the twelve layouts. A layout needs an entry here, a constant, a switch case and an
   * InnerLayoutIdLookup entry; if a switch case is missing, getDataBinder returns null for it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_nearby_expansion, LAYOUT_ADAPTERNEARBYEXPANSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_result_button_more, LAYOUT_ADAPTERSEARCHRESULTBUTTONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_result_header, LAYOUT_ADAPTERSEARCHRESULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_result_item, LAYOUT_ADAPTERSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_card, LAYOUT_PROPERTYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_similar_card, LAYOUT_PROPERTYSIMILARCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_details_layout_card, LAYOUT_PROPERTYDETAILSLAYOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_details_layout_inner_content, LAYOUT_PROPERTYDETAILSLAYOUTINNERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_details_layout_inner_stub, LAYOUT_PROPERTYDETAILSLAYOUTINNERSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_details_layout_outer_content, LAYOUT_PROPERTYDETAILSLAYOUTOUTERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.development_unit_item_lib, LAYOUT_DEVELOPMENTUNITITEMLIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.development_unit_item_fullscreen_lib, LAYOUT_DEVELOPMENTUNITITEMFULLSCREENLIB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table gives 0, which skips the switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a root view with no tag throws before any case
      // runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string, "layout/<name>_0", the same keys
      // InnerLayoutIdLookup holds.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERNEARBYEXPANSION: {
          if ("layout/adapter_nearby_expansion_0".equals(tag)) {
            return new AdapterNearbyExpansionBindingImpl(component, view);
          }
          // A view whose tag belongs to another layout throws instead of returning null. For
          // example, a view tagged "layout/property_card_0" passed with adapter_nearby_expansion's
          // id ends here.
          throw new IllegalArgumentException("The tag for adapter_nearby_expansion is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSEARCHRESULTBUTTONMORE: {
          if ("layout/adapter_search_result_button_more_0".equals(tag)) {
            return new AdapterSearchResultButtonMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_result_button_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSEARCHRESULTHEADER: {
          if ("layout/adapter_search_result_header_0".equals(tag)) {
            return new AdapterSearchResultHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_result_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSEARCHRESULTITEM: {
          if ("layout/adapter_search_result_item_0".equals(tag)) {
            return new AdapterSearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROPERTYCARD: {
          if ("layout/property_card_0".equals(tag)) {
            return new PropertyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for property_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PROPERTYSIMILARCARD: {
          if ("layout/property_similar_card_0".equals(tag)) {
            return new PropertySimilarCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for property_similar_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PROPERTYDETAILSLAYOUTCARD: {
          if ("layout/property_details_layout_card_0".equals(tag)) {
            return new PropertyDetailsLayoutCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for property_details_layout_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PROPERTYDETAILSLAYOUTINNERCONTENT: {
          if ("layout/property_details_layout_inner_content_0".equals(tag)) {
            return new PropertyDetailsLayoutInnerContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for property_details_layout_inner_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PROPERTYDETAILSLAYOUTINNERSTUB: {
          if ("layout/property_details_layout_inner_stub_0".equals(tag)) {
            return new PropertyDetailsLayoutInnerStubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for property_details_layout_inner_stub is invalid. Received: " + tag);
        }
        case  LAYOUT_PROPERTYDETAILSLAYOUTOUTERCONTENT: {
          if ("layout/property_details_layout_outer_content_0".equals(tag)) {
            return new PropertyDetailsLayoutOuterContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for property_details_layout_outer_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPMENTUNITITEMLIB: {
          if ("layout/development_unit_item_lib_0".equals(tag)) {
            return new DevelopmentUnitItemLibBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for development_unit_item_lib is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPMENTUNITITEMFULLSCREENLIB: {
          if ("layout/development_unit_item_fullscreen_lib_0".equals(tag)) {
            return new DevelopmentUnitItemFullscreenLibBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for development_unit_item_fullscreen_lib is invalid. Received: " + tag);
        }
      }
    }
    // Reached for resource ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts has several roots: after this check and the tag check, this
    // method always returns null or throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and an untagged first view of a known layout throws
      // even though no binding is built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // A missing tag gives a null Integer, turned into 0. For example, "layout/property_card_0"
    // gives R.layout.property_card.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 to 3 gives null. For
    // example, 2 gives "photoCounterText".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lets the framework also ask the androidx base adapters mapper about ids this mapper does not
    // know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * BR id to field name; its four entries match the four constants in BR.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.photoCounterText, "photoCounterText");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Tag to layout resource id, for getLayoutId; the keys are the same strings the getDataBinder
     * switch compares, so both must change together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/adapter_nearby_expansion_0", R.layout.adapter_nearby_expansion);
      sKeys.put("layout/adapter_search_result_button_more_0", R.layout.adapter_search_result_button_more);
      sKeys.put("layout/adapter_search_result_header_0", R.layout.adapter_search_result_header);
      sKeys.put("layout/adapter_search_result_item_0", R.layout.adapter_search_result_item);
      sKeys.put("layout/property_card_0", R.layout.property_card);
      sKeys.put("layout/property_similar_card_0", R.layout.property_similar_card);
      sKeys.put("layout/property_details_layout_card_0", R.layout.property_details_layout_card);
      sKeys.put("layout/property_details_layout_inner_content_0", R.layout.property_details_layout_inner_content);
      sKeys.put("layout/property_details_layout_inner_stub_0", R.layout.property_details_layout_inner_stub);
      sKeys.put("layout/property_details_layout_outer_content_0", R.layout.property_details_layout_outer_content);
      sKeys.put("layout/development_unit_item_lib_0", R.layout.development_unit_item_lib);
      sKeys.put("layout/development_unit_item_fullscreen_lib_0", R.layout.development_unit_item_fullscreen_lib);
    }
  }
}
