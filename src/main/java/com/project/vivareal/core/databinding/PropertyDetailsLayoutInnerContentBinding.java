/*
 * Abstract base for the inner property details layout binding. It keeps 55 view references and a
 * PropertyDetailsViewModel, and its constructor only builds the base class and assigns each
 * argument to the field of the same name. setViewModel is left to a concrete subclass, and this
 * class offers no inflate method, so a subclass or the binding utilities must create instances.
 * Several names do not match their types, so the declared type is the one to rely on.
 */
package com.project.vivareal.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel;

/** Base of the inner content layout binding (photos, price, characteristics, address, map, mortgage); its views in the order the binding compiler passes them. */
public abstract class PropertyDetailsLayoutInnerContentBinding extends ViewDataBinding {

  /**
   * Three ConstraintLayout barriers; they position neighbouring views and draw nothing.
   */
  public final androidx.constraintlayout.widget.Barrier barrier;
  public final androidx.constraintlayout.widget.Barrier barrier2;
  public final androidx.constraintlayout.widget.Barrier barrier3;
  /**
   * A Button, unlike most of the clickable-sounding names below, which are TextViews.
   */
  public final android.widget.Button buttonVirtualTour;
  public final android.view.View divider;
  public final android.widget.ImageView ivPlayYoutube;
  /**
   * mPrimaryImage and mYoutubeThumbnailImage are ImageViews, like ivPlayYoutube just above.
   */
  public final android.widget.ImageView mPrimaryImage;
  public final android.widget.ImageView mYoutubeThumbnailImage;
  /**
   * A FrameLayout container; this class puts nothing into it.
   */
  public final android.widget.FrameLayout mortgageFormView;
  public final android.view.View propDetailsAddressBackground;
  public final android.widget.Button mInstantAppInstallButton;
  /**
   * A LinearLayout container despite the image name.
   */
  public final android.widget.LinearLayout mTopImage;
  /**
   * The map slot is a FrameLayout, with propDetailsMapOverlay as a separate plain View.
   */
  public final android.widget.FrameLayout propDetailsMap;
  public final android.view.View propDetailsMapOverlay;
  /**
   * Holds a ViewPager, so page adapters and listeners apply here rather than click handling.
   */
  public final androidx.viewpager.widget.ViewPager mFavoriteButton;
  public final android.widget.LinearLayout mInactiveLayout;
  /**
   * A ViewStubProxy, not a View: the stubbed layout exists only after the stub inflates, and its
   * view or binding must be read through the proxy after that.
   */
  public final androidx.databinding.ViewStubProxy mPropDetailsStub;
  public final android.widget.TextView propDetailsTextAddressSubtitle;
  public final android.widget.TextView propDetailsTextAddressTitle;
  public final android.widget.TextView mPhotoCounterText;
  /**
   * Holds an ImageView; mListingStatusLayout below is a plain View.
   */
  public final android.widget.ImageView mListingInfoLayout;
  public final android.view.View mListingStatusLayout;
  public final android.widget.TextView mDevelopmentStatusText;
  public final android.widget.ImageView mDevelopmentLogoImage;
  public final android.widget.TextView mDevelopmentNameText;
  /**
   * The area, bath, garages and rooms fields are all TextViews, whether their names say icon or
   * text.
   */
  public final android.widget.TextView mAreaIcon;
  public final android.widget.TextView mAreaLabelIcon;
  public final android.widget.TextView mBathIcon;
  public final android.widget.TextView mBathText;
  public final android.widget.TextView mCondoHeaderPriceText;
  public final android.widget.TextView mGaragesText;
  public final android.widget.TextView mGaragesIcon;
  /**
   * Both this and mInactiveDateButton are TextViews, not Buttons.
   */
  public final android.widget.TextView mIptuHeaderPriceButton;
  public final android.widget.TextView mInactiveDateButton;
  public final android.widget.TextView mPriceText;
  public final android.widget.TextView mPriceFromText;
  public final android.widget.TextView mRoomsText;
  public final android.widget.TextView mRoomsIcon;
  /**
   * Holds a ConstraintLayout, so it groups child views instead of showing text.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout mUnusedText;
  public final android.widget.TextView mPromotionDiscountText;
  public final android.widget.TextView mPromotionNameText;
  public final android.widget.TextView mPricePeriodText;
  public final android.widget.TextView mPromotionStrikePriceText;
  public final android.widget.TextView mPromotionSoldOutText;
  /**
   * Three RadioButtons, with rgVideoTour as the RadioGroup declared next.
   */
  public final android.widget.RadioButton mPhotoButton;
  public final android.widget.RadioButton mVideoButton;
  public final android.widget.RadioButton mVirtualTourButton;
  public final android.widget.RadioGroup rgVideoTour;
  public final android.widget.TextView mPromotionPriceLayoutText;
  public final android.widget.TextView mInactiveLabelText;
  /**
   * view2, view3 and mVideoTourLayout are typed only as View.
   */
  public final android.view.View view2;
  public final android.view.View view3;
  public final android.view.View mVideoTourLayout;
  /**
   * Two FrameLayout containers; this class adds nothing to them.
   */
  public final android.widget.FrameLayout viewTour;
  public final android.widget.FrameLayout viewYoutubeVideo;

  /**
   * The current view model; public and not final, so it can be set or read without calling
   * setViewModel.
   */
  public PropertyDetailsViewModel mViewModel;

  /**
   * Parameters follow the field declaration order exactly, one per field, so a caller must pass
   * its views in this order; the types alone do not catch two TextViews passed in swapped places.
   */
  protected PropertyDetailsLayoutInnerContentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.Barrier barrier
      , androidx.constraintlayout.widget.Barrier barrier2
      , androidx.constraintlayout.widget.Barrier barrier3
      , android.widget.Button buttonVirtualTour
      , android.view.View divider
      , android.widget.ImageView ivPlayYoutube
      , android.widget.ImageView mPrimaryImage
      , android.widget.ImageView mYoutubeThumbnailImage
      , android.widget.FrameLayout mortgageFormView
      , android.view.View propDetailsAddressBackground
      , android.widget.Button mInstantAppInstallButton
      , android.widget.LinearLayout mTopImage
      , android.widget.FrameLayout propDetailsMap
      , android.view.View propDetailsMapOverlay
      , androidx.viewpager.widget.ViewPager mFavoriteButton
      , android.widget.LinearLayout mInactiveLayout
      , androidx.databinding.ViewStubProxy mPropDetailsStub
      , android.widget.TextView propDetailsTextAddressSubtitle
      , android.widget.TextView propDetailsTextAddressTitle
      , android.widget.TextView mPhotoCounterText
      , android.widget.ImageView mListingInfoLayout
      , android.view.View mListingStatusLayout
      , android.widget.TextView mDevelopmentStatusText
      , android.widget.ImageView mDevelopmentLogoImage
      , android.widget.TextView mDevelopmentNameText
      , android.widget.TextView mAreaIcon
      , android.widget.TextView mAreaLabelIcon
      , android.widget.TextView mBathIcon
      , android.widget.TextView mBathText
      , android.widget.TextView mCondoHeaderPriceText
      , android.widget.TextView mGaragesText
      , android.widget.TextView mGaragesIcon
      , android.widget.TextView mIptuHeaderPriceButton
      , android.widget.TextView mInactiveDateButton
      , android.widget.TextView mPriceText
      , android.widget.TextView mPriceFromText
      , android.widget.TextView mRoomsText
      , android.widget.TextView mRoomsIcon
      , androidx.constraintlayout.widget.ConstraintLayout mUnusedText
      , android.widget.TextView mPromotionDiscountText
      , android.widget.TextView mPromotionNameText
      , android.widget.TextView mPricePeriodText
      , android.widget.TextView mPromotionStrikePriceText
      , android.widget.TextView mPromotionSoldOutText
      , android.widget.RadioButton mPhotoButton
      , android.widget.RadioButton mVideoButton
      , android.widget.RadioButton mVirtualTourButton
      , android.widget.RadioGroup rgVideoTour
      , android.widget.TextView mPromotionPriceLayoutText
      , android.widget.TextView mInactiveLabelText
      , android.view.View view2
      , android.view.View view3
      , android.view.View mVideoTourLayout
      , android.widget.FrameLayout viewTour
      , android.widget.FrameLayout viewYoutubeVideo
  ) {
    // _localFieldCount sizes the base class's table of observable objects this binding may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.buttonVirtualTour = buttonVirtualTour;
    this.divider = divider;
    this.ivPlayYoutube = ivPlayYoutube;
    this.mPrimaryImage = mPrimaryImage;
    this.mYoutubeThumbnailImage = mYoutubeThumbnailImage;
    this.mortgageFormView = mortgageFormView;
    this.propDetailsAddressBackground = propDetailsAddressBackground;
    this.mInstantAppInstallButton = mInstantAppInstallButton;
    this.mTopImage = mTopImage;
    this.propDetailsMap = propDetailsMap;
    this.propDetailsMapOverlay = propDetailsMapOverlay;
    this.mFavoriteButton = mFavoriteButton;
    this.mInactiveLayout = mInactiveLayout;
    // Only the proxy is stored here; the view it wraps exists only after inflation.
    this.mPropDetailsStub = mPropDetailsStub;
    this.propDetailsTextAddressSubtitle = propDetailsTextAddressSubtitle;
    this.propDetailsTextAddressTitle = propDetailsTextAddressTitle;
    this.mPhotoCounterText = mPhotoCounterText;
    this.mListingInfoLayout = mListingInfoLayout;
    this.mListingStatusLayout = mListingStatusLayout;
    this.mDevelopmentStatusText = mDevelopmentStatusText;
    this.mDevelopmentLogoImage = mDevelopmentLogoImage;
    this.mDevelopmentNameText = mDevelopmentNameText;
    this.mAreaIcon = mAreaIcon;
    this.mAreaLabelIcon = mAreaLabelIcon;
    this.mBathIcon = mBathIcon;
    this.mBathText = mBathText;
    this.mCondoHeaderPriceText = mCondoHeaderPriceText;
    this.mGaragesText = mGaragesText;
    this.mGaragesIcon = mGaragesIcon;
    this.mIptuHeaderPriceButton = mIptuHeaderPriceButton;
    this.mInactiveDateButton = mInactiveDateButton;
    this.mPriceText = mPriceText;
    this.mPriceFromText = mPriceFromText;
    this.mRoomsText = mRoomsText;
    this.mRoomsIcon = mRoomsIcon;
    this.mUnusedText = mUnusedText;
    this.mPromotionDiscountText = mPromotionDiscountText;
    this.mPromotionNameText = mPromotionNameText;
    this.mPricePeriodText = mPricePeriodText;
    this.mPromotionStrikePriceText = mPromotionStrikePriceText;
    this.mPromotionSoldOutText = mPromotionSoldOutText;
    this.mPhotoButton = mPhotoButton;
    this.mVideoButton = mVideoButton;
    this.mVirtualTourButton = mVirtualTourButton;
    this.rgVideoTour = rgVideoTour;
    this.mPromotionPriceLayoutText = mPromotionPriceLayoutText;
    this.mInactiveLabelText = mInactiveLabelText;
    this.view2 = view2;
    this.view3 = view3;
    this.mVideoTourLayout = mVideoTourLayout;
    this.viewTour = viewTour;
    this.viewYoutubeVideo = viewYoutubeVideo;
  }

  /**
   * A concrete subclass decides how the view model is registered and drives these views.
   */
  public abstract void setViewModel(PropertyDetailsViewModel viewModel);
}
