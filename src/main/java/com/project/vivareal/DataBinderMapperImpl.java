package com.project.vivareal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.databinding.AdapterSelectItemBindingImpl;
import com.project.vivareal.databinding.AdapterSelectItemTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ADAPTERSELECTITEM = 1;

  public static final int LAYOUT_ADAPTERSELECTITEMTITLE = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_item, LAYOUT_ADAPTERSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_item_title, LAYOUT_ADAPTERSELECTITEMTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERSELECTITEM: {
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
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.project.vivareal.commons.DataBinderMapperImpl());
    result.add(new com.project.vivareal.core.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/adapter_select_item_0", R.layout.adapter_select_item);
      sKeys.put("layout/adapter_select_item_title_0", R.layout.adapter_select_item_title);
    }
  }
}
