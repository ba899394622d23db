/*
 * Abstract binding for the property card layout. It holds the card's views (title, address, price
 * and fee texts, characteristics, photos, development logo and tag, promotion and campaign
 * layouts, and the delete and save buttons) plus a PropertyCardViewModel. A concrete subclass
 * supplies setModel, and inflate builds that subclass from property_card with the default binding
 * component.
 */
package com.project.vivareal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.R;
import com.project.vivareal.core.ui.viewModels.PropertyCardViewModel;
import com.project.vivareal.core.ui.views.LikeButtonView;

public abstract class PropertyCardBinding extends ViewDataBinding {

    /**
     * The card's current view model; it is public and not final, so it can be read or assigned
     * without going through setModel.
     */
    public PropertyCardViewModel mModel;

    /**
     * The views arrive in the order the concrete subclass passes them, and each one is assigned to
     * the field of the same name; reordering the parameters means changing that call too.
     */
    public PropertyCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier, AppCompatImageView deleteButton, LikeButtonView savePropertyButton, LinearLayout campaignsLayout, LinearLayout promotionLayout, TextView cardTitleView, TextView deletedTextView, ImageView developmentLogoView, TextView developmentTagView, TextView areaView, TextView bathroomsView, TextView roomsView, TextView condoPriceView, TextView garagesView, ImageView badgeDistanceBetweenPublicTransportView, TextView iptuPriceView, TextView addressView, TextView distanceBetweenPublicTransportView, TextView priceFromLabelView, TextView priceView, ImageView mainPhotoView, TextView promotionSoldOutView, TextView contactDateView, View view) {
        // _localFieldCount tells the base class how many observable objects this binding may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.deleteButton = deleteButton;
        this.savePropertyButton = savePropertyButton;
        this.campaignsLayout = campaignsLayout;
        this.promotionLayout = promotionLayout;
        this.cardTitleView = cardTitleView;
        this.deletedTextView = deletedTextView;
        this.developmentLogoView = developmentLogoView;
        this.developmentTagView = developmentTagView;
        this.areaView = areaView;
        this.bathroomsView = bathroomsView;
        this.roomsView = roomsView;
        this.condoPriceView = condoPriceView;
        this.garagesView = garagesView;
        this.badgeDistanceBetweenPublicTransportView = badgeDistanceBetweenPublicTransportView;
        this.iptuPriceView = iptuPriceView;
        this.addressView = addressView;
        this.distanceBetweenPublicTransportView = distanceBetweenPublicTransportView;
        this.priceFromLabelView = priceFromLabelView;
        this.priceView = priceView;
        this.mainPhotoView = mainPhotoView;
        this.promotionSoldOutView = promotionSoldOutView;
        this.contactDateView = contactDateView;
        this.view = view;
    }

    public abstract void setModel(PropertyCardViewModel model);

    /**
     * A ConstraintLayout Barrier positions neighbouring views and shows no content itself.
     */
    public final Barrier barrier;
    public final AppCompatImageView deleteButton;
    /**
     * A LikeButtonView, the custom view from this project's ui.views package.
     */
    public final LikeButtonView savePropertyButton;
    public final LinearLayout campaignsLayout;
    public final LinearLayout promotionLayout;
    public final TextView cardTitleView;
    public final TextView deletedTextView;
    /**
     * The development logo and the main photo are ImageViews; the remaining card details above and
     * below are TextViews.
     */
    public final ImageView developmentLogoView;
    public final TextView developmentTagView;
    public final TextView areaView;
    public final TextView bathroomsView;
    public final TextView roomsView;
    public final TextView condoPriceView;
    public final TextView garagesView;
    /**
     * An ImageView, while its distance text below is a TextView.
     */
    public final ImageView badgeDistanceBetweenPublicTransportView;
    public final TextView iptuPriceView;
    public final TextView addressView;
    public final TextView distanceBetweenPublicTransportView;
    public final TextView priceFromLabelView;
    public final TextView priceView;
    public final ImageView mainPhotoView;
    public final TextView promotionSoldOutView;
    public final TextView contactDateView;
    /**
     * Typed only as View, so no widget-specific calls are available through it.
     */
    public final View view;

    public static PropertyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Unlike the other inflate methods here, this one takes a parent and an attach flag, so
        // the card can be inflated with the parent's layout params or added straight to it.
        return (PropertyCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.property_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
