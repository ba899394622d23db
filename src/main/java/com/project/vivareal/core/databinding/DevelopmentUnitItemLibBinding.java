/*
 * Abstract binding for the inline development unit layout: it keeps the title, unit image, price,
 * area, rooms, bathrooms and garages views and the view model. inflate builds the concrete class
 * from development_unit_item_lib using the default binding component. As in the full-screen
 * variant, the constructor lists the views in an order that differs from their declarations.
 */
package com.project.vivareal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.pdp.DevelopmentUnitTypeResourceAdapterViewModel;

public abstract class DevelopmentUnitItemLibBinding extends ViewDataBinding {
  public final TextView titleText;

  /**
   * A plain ImageView; the full-screen binding uses a zoomable view in this position.
   */
  public final android.widget.ImageView unitImage;

  public final TextView priceText;

  public final TextView areaText;

  public final TextView roomsText;

  public final TextView bathroomsText;

  public final TextView garagesText;

  /**
   * Set only by the concrete binding's setModel.
   */
  protected DevelopmentUnitTypeResourceAdapterViewModel mModel;

  protected DevelopmentUnitItemLibBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView areaText,
      TextView bathroomsText, TextView garagesText, TextView priceText, TextView roomsText, TextView titleText,
      android.widget.ImageView unitImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaText = areaText;
    this.bathroomsText = bathroomsText;
    this.garagesText = garagesText;
    this.priceText = priceText;
    this.roomsText = roomsText;
    this.titleText = titleText;
    this.unitImage = unitImage;
  }

  public abstract void setModel(DevelopmentUnitTypeResourceAdapterViewModel model);

  public static DevelopmentUnitItemLibBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the returned root is not yet placed in any hierarchy.
    return (DevelopmentUnitItemLibBinding) inflateInternal(inflater, R.layout.development_unit_item_lib, null, false, DataBindingUtil.getDefaultComponent());
  }
}
