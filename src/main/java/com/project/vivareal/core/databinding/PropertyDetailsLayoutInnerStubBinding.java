/*
 * Declares the abstract base binding for the property details inner stub layout. It holds typed
 * references to views of that layout and a nullable PropertyDetailsViewModel field. Variable
 * handling and binding logic are left to a concrete subclass. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding, then stores view references into
 * final fields that stay fixed for the binding's lifetime.
 */
package com.project.vivareal.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because ViewDataBinding's binding methods, such as executeBindings, setVariable and
 * onFieldChange, must be supplied by a subclass. Callers can use this type to reach the views.
 */
public abstract class PropertyDetailsLayoutInnerStubBinding extends ViewDataBinding {

    /**
     * This class only declares the view model. Writing the field directly does not by itself
     * register change tracking or schedule a rebind.
     */
    @Nullable
    public com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel viewModel;

    public PropertyDetailsLayoutInnerStubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView primaryImage, androidx.viewpager.widget.ViewPager youtubeThumbnailImage, android.widget.TextView boundView17
        , androidx.constraintlayout.widget.ConstraintLayout instantAppInstallButton, android.widget.HorizontalScrollView barrier, android.widget.ImageView topImage
        , android.widget.ImageButton favoriteButton, androidx.constraintlayout.widget.ConstraintLayout inactiveLayout, android.widget.Button propDetailsStub
        , android.widget.TextView photoCounterText, android.widget.TextView listingInfoLayout, android.widget.EditText shadow
        , com.google.android.material.textfield.TextInputLayout listingStatusLayout, android.widget.EditText developmentName, com.google.android.material.textfield.TextInputLayout developmentStatusText
        , android.widget.EditText size, com.google.android.material.textfield.TextInputLayout developmentLogoImage, android.widget.ImageView developmentNameText
        , android.widget.ImageView areaIcon, android.widget.ImageView areaLabelIcon, android.widget.ImageView bathIcon
        , android.widget.ImageView basement, android.widget.ImageView secondaryIcon, android.widget.TextView bathText
        , android.widget.TextView condoHeaderPriceText, android.widget.TextView garagesText, android.widget.TextView garagesIcon
        , android.widget.Button inactiveDateButton, android.widget.Button iptuHeaderPriceButton, android.widget.LinearLayout layoutComplementaries
        , android.widget.TextView priceText, android.widget.TextView priceFromText, android.widget.TextView roomsText
        , android.widget.TextView captionText, android.widget.TextView roomsIcon, android.widget.TextView unusedText
        , android.widget.TextView promotionDiscountText, android.widget.TextView promotionNameText, android.widget.TextView pricePeriodText
        , android.widget.TextView promotionStrikePriceText, android.widget.TextView promotionSoldOutText, android.widget.TextView photoButton
        , android.widget.TextView videoButton, android.widget.TextView virtualTourButton, android.widget.TextView promotionPriceLayoutText
        , android.widget.TextView uiCondo, android.widget.TextView inactiveLabelText, android.widget.TextView detailText
        , android.widget.TextView hintText, android.widget.LinearLayout videoTourLayout, android.widget.TextView promotionLabelText
        , android.widget.TextView pricePerM2Text, android.widget.TextView pricePerM2Label, android.widget.ImageView mapIcon
        , android.widget.TextView inactiveText, com.google.android.material.tabs.TabLayout tabLayout, android.widget.ImageView tabIcon
        , android.widget.Button actionButton, android.widget.LinearLayout inactiveUi, android.widget.TextView subtitleText
        , android.widget.TextView mortgageText, android.widget.TextView mortgageLabelText, android.widget.TextView footerText
        , android.widget.Button secondaryButton, androidx.constraintlayout.widget.ConstraintLayout addressLayout, android.widget.TextView titleText
        , android.widget.TextView addressTitleText, android.widget.TextView addressSubtitleText, android.widget.TextView noteText
        , android.view.View mortgageFormView, android.view.View comparisonLayout
        ) {
        // Must be the first statement in Java. ViewDataBinding uses _localFieldCount to size its
        // tracking of observed fields, so it has to cover every local field id the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the declared type of its parameter, so that type decides which methods
        // callers can use on the view without a cast.
        this.primaryImage = primaryImage;
        this.youtubeThumbnailImage = youtubeThumbnailImage;
        this.instantAppInstallButton = instantAppInstallButton;
        this.topImage = topImage;
        this.favoriteButton = favoriteButton;
        this.inactiveLayout = inactiveLayout;
        this.propDetailsStub = propDetailsStub;
        this.photoCounterText = photoCounterText;
        this.listingInfoLayout = listingInfoLayout;
        this.listingStatusLayout = listingStatusLayout;
        this.developmentStatusText = developmentStatusText;
        this.developmentLogoImage = developmentLogoImage;
        this.developmentNameText = developmentNameText;
        this.areaIcon = areaIcon;
        this.areaLabelIcon = areaLabelIcon;
        this.bathIcon = bathIcon;
        this.bathText = bathText;
        this.condoHeaderPriceText = condoHeaderPriceText;
        this.garagesText = garagesText;
        this.garagesIcon = garagesIcon;
        this.inactiveDateButton = inactiveDateButton;
        this.iptuHeaderPriceButton = iptuHeaderPriceButton;
        this.priceText = priceText;
        this.priceFromText = priceFromText;
        this.roomsText = roomsText;
        this.roomsIcon = roomsIcon;
        this.unusedText = unusedText;
        this.promotionDiscountText = promotionDiscountText;
        this.promotionNameText = promotionNameText;
        this.pricePeriodText = pricePeriodText;
        this.promotionStrikePriceText = promotionStrikePriceText;
        this.promotionSoldOutText = promotionSoldOutText;
        this.photoButton = photoButton;
        this.videoButton = videoButton;
        this.virtualTourButton = virtualTourButton;
        this.promotionPriceLayoutText = promotionPriceLayoutText;
        this.inactiveLabelText = inactiveLabelText;
        this.videoTourLayout = videoTourLayout;
        this.promotionLabelText = promotionLabelText;
        this.pricePerM2Text = pricePerM2Text;
        this.pricePerM2Label = pricePerM2Label;
        this.mapIcon = mapIcon;
        this.tabLayout = tabLayout;
        this.tabIcon = tabIcon;
        this.mortgageText = mortgageText;
        this.mortgageLabelText = mortgageLabelText;
        this.addressLayout = addressLayout;
        this.addressTitleText = addressTitleText;
        this.addressSubtitleText = addressSubtitleText;
    }
    /**
     * Final and set once in the constructor, so this reference and those below cannot be
     * reassigned after construction. Outside code can read them but not replace them.
     */
    @NonNull
    public final android.widget.TextView primaryImage;
    @NonNull
    public final androidx.viewpager.widget.ViewPager youtubeThumbnailImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout instantAppInstallButton;
    @NonNull
    public final android.widget.ImageView topImage;
    @NonNull
    public final android.widget.ImageButton favoriteButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout inactiveLayout;
    @NonNull
    public final android.widget.Button propDetailsStub;
    @NonNull
    public final android.widget.TextView photoCounterText;
    @NonNull
    public final android.widget.TextView listingInfoLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout listingStatusLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout developmentStatusText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout developmentLogoImage;
    @NonNull
    public final android.widget.ImageView developmentNameText;
    @NonNull
    public final android.widget.ImageView areaIcon;
    @NonNull
    public final android.widget.ImageView areaLabelIcon;
    @NonNull
    public final android.widget.ImageView bathIcon;
    @NonNull
    public final android.widget.TextView bathText;
    @NonNull
    public final android.widget.TextView condoHeaderPriceText;
    @NonNull
    public final android.widget.TextView garagesText;
    @NonNull
    public final android.widget.TextView garagesIcon;
    @NonNull
    public final android.widget.Button inactiveDateButton;
    @NonNull
    public final android.widget.Button iptuHeaderPriceButton;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView priceFromText;
    @NonNull
    public final android.widget.TextView roomsText;
    @NonNull
    public final android.widget.TextView roomsIcon;
    @NonNull
    public final android.widget.TextView unusedText;
    @NonNull
    public final android.widget.TextView promotionDiscountText;
    @NonNull
    public final android.widget.TextView promotionNameText;
    @NonNull
    public final android.widget.TextView pricePeriodText;
    @NonNull
    public final android.widget.TextView promotionStrikePriceText;
    @NonNull
    public final android.widget.TextView promotionSoldOutText;
    @NonNull
    public final android.widget.TextView photoButton;
    @NonNull
    public final android.widget.TextView videoButton;
    @NonNull
    public final android.widget.TextView virtualTourButton;
    @NonNull
    public final android.widget.TextView promotionPriceLayoutText;
    @NonNull
    public final android.widget.TextView inactiveLabelText;
    @NonNull
    public final android.widget.LinearLayout videoTourLayout;
    @NonNull
    public final android.widget.TextView promotionLabelText;
    @NonNull
    public final android.widget.TextView pricePerM2Text;
    @NonNull
    public final android.widget.TextView pricePerM2Label;
    @NonNull
    public final android.widget.ImageView mapIcon;
    /**
     * A TabLayout from the material components library, stored with that type so callers can use
     * its tab methods directly.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.ImageView tabIcon;
    @NonNull
    public final android.widget.TextView mortgageText;
    @NonNull
    public final android.widget.TextView mortgageLabelText;
    /**
     * A ConstraintLayout holding the address, with addressTitleText and addressSubtitleText as
     * separate fields for its two texts.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addressLayout;
    @NonNull
    public final android.widget.TextView addressTitleText;
    @NonNull
    public final android.widget.TextView addressSubtitleText;
}
