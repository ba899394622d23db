/*
 * Connects a PropertyDetailsViewModel to the views of the property details inner content layout.
 * The constructor resolves every view from the bindings array. setViewModel or a property change
 * then marks dirty bits in mDirtyFlags, and executeBindings later reads the view model's getters
 * and pushes texts, images, a click listener and visibilities onto those views. Three bits decide
 * how much is re-read: 0x1 for a new view model, 0x2 for a photoCounterText change and 0x4 for
 * invalidateAll. Every read and write of mDirtyFlags in these methods happens under the instance
 * lock. After its own views, executeBindings also rebinds the inflated stub's binding when one
 * exists.
 */
package com.project.vivareal.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;

/**
 * Observes one variable, viewModel, registered as local field 0 so that its property changes reach
 * onFieldChange.
 */
public class PropertyDetailsLayoutInnerContentBindingImpl extends PropertyDetailsLayoutInnerContentBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by tag. Each value is the slot in the bindings
        // array where mapBindings stores that view, here slots 39 to 56.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prop_details_stub, 39);
        sViewsWithIds.put(R.id.view_tour, 40);
        sViewsWithIds.put(R.id.button_virtual_tour, 41);
        sViewsWithIds.put(R.id.view_youtube_video, 42);
        sViewsWithIds.put(R.id.iv_play_youtube, 43);
        sViewsWithIds.put(R.id.barrier, 44);
        sViewsWithIds.put(R.id.rg_video_tour, 45);
        sViewsWithIds.put(R.id.barrier2, 46);
        sViewsWithIds.put(R.id.view2, 47);
        sViewsWithIds.put(R.id.barrier3, 48);
        sViewsWithIds.put(R.id.divider, 49);
        sViewsWithIds.put(R.id.prop_details_address_background, 50);
        sViewsWithIds.put(R.id.prop_details_text_address_title, 51);
        sViewsWithIds.put(R.id.prop_details_text_address_subtitle, 52);
        sViewsWithIds.put(R.id.prop_details_map, 53);
        sViewsWithIds.put(R.id.prop_details_map_overlay, 54);
        sViewsWithIds.put(R.id.view3, 55);
        sViewsWithIds.put(R.id.mortgageFormView, 56);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView17;
    /**
     * Like mboundView17, this view is kept on this class instead of being passed to the
     * superclass. executeBindings sets its text from getPricePerM2 and its visibility from
     * getPricePerM2Visibility.
     */
    @NonNull
    public final android.widget.TextView mboundView26;

    /**
     * Builds an array of 57 slots, matching indexes 0 to 56 as read by the other constructor, then
     * delegates to it. mapBindings walks the view tree under root and fills the slots from the
     * views' tags and from sViewsWithIds.
     */
    public PropertyDetailsLayoutInnerContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts in the super call must match the superclass constructor's parameter
     * order. Each cast must also match the view type actually stored in that slot, or a
     * ClassCastException is thrown here.
     */
    public PropertyDetailsLayoutInnerContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single id 0 that
        // updateRegistration uses in setViewModel. Slot 39 holds a ViewStub, so it is wrapped in a
        // ViewStubProxy that follows its inflation.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[44]
            , (androidx.constraintlayout.widget.Barrier) bindings[46]
            , (androidx.constraintlayout.widget.Barrier) bindings[48]
            , (android.widget.Button) bindings[41]
            , (android.view.View) bindings[49]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[56]
            , (android.view.View) bindings[50]
            , (android.widget.Button) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[53]
            , (android.view.View) bindings[54]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[39])
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[45]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[42]
            );
        // Clears the tags that mapBindings used to locate these views, so the markers do not stay
        // on them. The id-mapped slots from sViewsWithIds are not touched here.
        this.mPrimaryImage.setTag(null);
        this.mYoutubeThumbnailImage.setTag(null);
        // Slots 17 and 26 are not passed to the superclass, so this class keeps its own references
        // to them.
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mInstantAppInstallButton.setTag(null);
        this.mTopImage.setTag(null);
        this.mFavoriteButton.setTag(null);
        this.mInactiveLayout.setTag(null);
        // The stub gets no tag reset. Instead it is told its parent binding, so a binding created
        // when it inflates can be linked back to this one.
        this.mPropDetailsStub.setContainingBinding(this);
        this.mPhotoCounterText.setTag(null);
        this.mListingInfoLayout.setTag(null);
        this.mListingStatusLayout.setTag(null);
        this.mDevelopmentStatusText.setTag(null);
        this.mDevelopmentLogoImage.setTag(null);
        this.mDevelopmentNameText.setTag(null);
        this.mAreaIcon.setTag(null);
        this.mAreaLabelIcon.setTag(null);
        this.mBathIcon.setTag(null);
        this.mBathText.setTag(null);
        this.mCondoHeaderPriceText.setTag(null);
        this.mGaragesText.setTag(null);
        this.mGaragesIcon.setTag(null);
        this.mIptuHeaderPriceButton.setTag(null);
        this.mInactiveDateButton.setTag(null);
        this.mPriceText.setTag(null);
        this.mPriceFromText.setTag(null);
        this.mRoomsText.setTag(null);
        this.mRoomsIcon.setTag(null);
        this.mUnusedText.setTag(null);
        this.mPromotionDiscountText.setTag(null);
        this.mPromotionNameText.setTag(null);
        this.mPricePeriodText.setTag(null);
        this.mPromotionStrikePriceText.setTag(null);
        this.mPromotionSoldOutText.setTag(null);
        this.mPhotoButton.setTag(null);
        this.mVideoButton.setTag(null);
        this.mVirtualTourButton.setTag(null);
        this.mPromotionPriceLayoutText.setTag(null);
        this.mInactiveLabelText.setTag(null);
        this.mVideoTourLayout.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Schedules the first full bind. Until executeBindings runs, the views show only what the
        // layout itself sets.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 alone. No bit is lost by this, because executeBindings
     * tests 0x5 and 0x7, and 0x4 alone makes it re-read every getter, just as a new view model
     * does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a change being recorded and
     * executeBindings clearing the flags. It does not consult the stub's binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only BR.viewModel is accepted. Any other id changes nothing and returns false, telling the
     * caller the variable does not belong to this layout. A value of the wrong type for viewModel
     * fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters here. updateRegistration first moves the property-change listener for local
     * field 0 to the new object, or drops it for null, so later changes to the old view model no
     * longer mark this binding dirty. Flag 0x1 then forces a full rebind, observers of the binding
     * are told that viewModel changed, and requestRebind schedules executeBindings.
     */
    @Override
    public void setViewModel(@Nullable com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches by local field id. Id 0 is the view model registered in setViewModel. Any other
     * id returns false, meaning no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to a dirty bit. BR._all sets 0x1 and rebinds everything, while
     * BR.photoCounterText sets only 0x2 so that just the photo counter text is refreshed. Any
     * other property id returns false and causes no work, so other getters are refreshed only on
     * the next full rebind.
     */
    public final boolean onChangeViewModel(com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.photoCounterText) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so a change made during binding sets fresh
     * bits and triggers another pass instead of being lost. The locals start at null or 0, and 0
     * equals View.VISIBLE, so with a null view model every bound view becomes visible with null
     * text.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetIptuHeaderPriceText = null;
        java.lang.String viewModelGetYoutubeVideoThumbnail = null;
        int viewModelGetRoomsVisibility = 0;
        int viewModelGetAreaVisibility = 0;
        int viewModelVirtualTourButtonVisibilityViewVISIBLEViewGONE = 0;
        int viewModelGetBathVisibility = 0;
        java.lang.String viewModelGetPricePerM2 = null;
        int viewModelGetInstantAppInstallVisibility = 0;
        java.lang.String viewModelGetPhotoCounterText = null;
        int viewModelIsHideLayoutOfNotActiveListing = 0;
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelGetInstantAppInstallClickListener = null;
        int viewModelGetPromotionPriceLayoutVisibility = 0;
        java.lang.String viewModelGetPromotionDiscount = null;
        int viewModelGetPromotionVisibility = 0;
        int viewModelPhotoButtonVisibilityViewVISIBLEViewGONE = 0;
        int viewModelGetCondoVisibility = 0;
        int viewModelGetDevelopmentDetailsVisibility = 0;
        int viewModelShowLayoutOfInactiveProperty = 0;
        java.lang.String viewModelGetAreaText = null;
        int viewModelGetPromotionDiscountVisibility = 0;
        int viewModelGetIptuVisibility = 0;
        java.lang.String viewModelRoomsText = null;
        int viewModelGetInactiveLabelVisibility = 0;
        int viewModelGetPromotionSoldOutVisibility = 0;
        java.lang.String viewModelGetBathText = null;
        java.lang.String viewModelGetPromotionStrikePrice = null;
        int viewModelGetPricePeriodVisibility = 0;
        java.lang.String viewModelGetFirstImageUrl = null;
        java.lang.String viewModelGetCondoHeaderPriceText = null;
        java.lang.String viewModelGetPricePeriodText = null;
        java.lang.String viewModelGetDevelopmentName = null;
        java.lang.String viewModelGetPromotionName = null;
        int viewModelVideoButtonVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGetPriceText = null;
        int viewModelGetPriceFromVisibility = 0;
        java.lang.String viewModelGetInactiveDateLabel = null;
        java.lang.String viewModelGetInstantAppInstallText = null;
        java.lang.String viewModelGetGaragesText = null;
        java.lang.String viewModelGetDevelopmentStatus = null;
        int viewModelGetGaragesVisibility = 0;
        java.lang.String viewModelGetDevelopmentLogo = null;
        int viewModelGetPricePerM2Visibility = 0;

        // The mask 0x7 covers all three flags, so getters are called only when something is dirty.
        if ((dirtyFlags & 0x7L) != 0) {
            // The mask 0x5 means a new view model or invalidateAll. A lone photoCounterText change
            // fails this test, since 0x2 & 0x5 = 0, so none of these getters run for it.
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                viewModelGetPromotionDiscountVisibility = viewModel.getPromotionDiscountVisibility();
                viewModelGetFirstImageUrl = viewModel.getFirstImageUrl();
                viewModelGetAreaText = viewModel.getAreaText();
                viewModelVirtualTourButtonVisibilityViewVISIBLEViewGONE = viewModel.virtualTourButtonVisibility();
                viewModelRoomsText = viewModel.getRoomsText();
                viewModelGetGaragesVisibility = viewModel.getGaragesVisibility();
                viewModelGetInactiveLabelVisibility = viewModel.getInactiveLabelVisibility();
                viewModelGetCondoHeaderPriceText = viewModel.getCondoHeaderPriceText();
                viewModelPhotoButtonVisibilityViewVISIBLEViewGONE = viewModel.photoButtonVisibility();
                viewModelGetPromotionDiscount = viewModel.getPromotionDiscount();
                viewModelGetCondoVisibility = viewModel.getCondoVisibility();
                viewModelGetInstantAppInstallVisibility = viewModel.getInstantAppInstallVisibility();
                viewModelVideoButtonVisibilityViewVISIBLEViewGONE = viewModel.videoButtonVisibility();
                viewModelGetDevelopmentStatus = viewModel.getDevelopmentStatus();
                viewModelGetAreaVisibility = viewModel.getAreaVisibility();
                viewModelGetRoomsVisibility = viewModel.getRoomsVisibility();
                viewModelGetGaragesText = viewModel.getGaragesText();
                viewModelIsHideLayoutOfNotActiveListing = viewModel.isHideLayoutOfNotActiveListing();
                viewModelGetPromotionPriceLayoutVisibility = viewModel.getPromotionPriceLayoutVisibility();
                viewModelGetPromotionVisibility = viewModel.getPromotionVisibility();
                viewModelGetPriceText = viewModel.getPriceText();
                viewModelGetIptuHeaderPriceText = viewModel.getIptuHeaderPriceText();
                viewModelGetPromotionName = viewModel.getPromotionName();
                viewModelGetIptuVisibility = viewModel.getIptuVisibility();
                viewModelGetPromotionSoldOutVisibility = viewModel.getPromotionSoldOutVisibility();
                viewModelGetDevelopmentName = viewModel.getDevelopmentName();
                viewModelGetPromotionStrikePrice = viewModel.getPromotionStrikePrice();
                viewModelGetBathVisibility = viewModel.getBathVisibility();
                viewModelGetPriceFromVisibility = viewModel.getPriceFromVisibility();
                viewModelGetDevelopmentDetailsVisibility = viewModel.getDevelopmentDetailsVisibility();
                viewModelGetYoutubeVideoThumbnail = viewModel.getYoutubeVideoThumbnail();
                viewModelGetBathText = viewModel.getBathText();
                viewModelGetPricePeriodText = viewModel.getPricePeriodText();
                viewModelGetInstantAppInstallText = viewModel.getInstantAppInstallText();
                viewModelGetPricePerM2 = viewModel.getPricePerM2();
                viewModelGetPricePerM2Visibility = viewModel.getPricePerM2Visibility();
                viewModelGetPricePeriodVisibility = viewModel.getPricePeriodVisibility();
                viewModelShowLayoutOfInactiveProperty = viewModel.isShowLayoutOfInactiveProperty();
                viewModelGetDevelopmentLogo = viewModel.getDevelopmentLogo();
                viewModelGetInstantAppInstallClickListener = viewModel.getInstantAppInstallClickListener();
                viewModelGetInactiveDateLabel = viewModel.getInactiveDateLabel();
            }
            // The photo counter text is read for any dirty bit, including 0x2 alone.
            if (viewModel != null) {
                viewModelGetPhotoCounterText = viewModel.getPhotoCounterText();
            }
        }
        // Views are updated under the same 0x5 test as the getter block, so values are only pushed
        // in passes that read them.
        if ((dirtyFlags & 0x5L) != 0) {
            // Both images fall back to the placeholder_deleted drawable, looked up through each
            // view's own context. How the URL is loaded is left to
            // PropertyDetailsViewModel.loadImageView.
            com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel.loadImageView(this.mPrimaryImage, viewModelGetFirstImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(mPrimaryImage.getContext(), R.drawable.placeholder_deleted));
            com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel.loadImageView(this.mYoutubeThumbnailImage, viewModelGetYoutubeVideoThumbnail, androidx.appcompat.content.res.AppCompatResources.getDrawable(mYoutubeThumbnailImage.getContext(), R.drawable.placeholder_deleted));
            // mboundView17, mPromotionStrikePriceText and mPromotionPriceLayoutText share the
            // promotion price layout visibility.
            this.mboundView17.setVisibility(viewModelGetPromotionPriceLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelGetPricePerM2);
            this.mboundView26.setVisibility(viewModelGetPricePerM2Visibility);
            this.mInstantAppInstallButton.setOnClickListener(viewModelGetInstantAppInstallClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mInstantAppInstallButton, viewModelGetInstantAppInstallText);
            this.mInstantAppInstallButton.setVisibility(viewModelGetInstantAppInstallVisibility);
            // The int from isHideLayoutOfNotActiveListing is used directly as a visibility for
            // several views: the favorite button, stub, photo counter, listing info and status
            // layouts, and the video tour layout. It must therefore be a View visibility constant.
            this.mFavoriteButton.setVisibility(viewModelIsHideLayoutOfNotActiveListing);
            this.mInactiveLayout.setVisibility(viewModelShowLayoutOfInactiveProperty);
            // The visibility is applied only while the stub is not inflated, because once a
            // ViewStub inflates it replaces itself in the hierarchy. Content that has already been
            // inflated is not hidden by this line.
            if (!mPropDetailsStub.isInflated()) {this.mPropDetailsStub.getViewStub().setVisibility(viewModelIsHideLayoutOfNotActiveListing);}
            this.mPhotoCounterText.setVisibility(viewModelIsHideLayoutOfNotActiveListing);
            this.mListingInfoLayout.setVisibility(viewModelIsHideLayoutOfNotActiveListing);
            this.mListingStatusLayout.setVisibility(viewModelIsHideLayoutOfNotActiveListing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDevelopmentStatusText, viewModelGetDevelopmentStatus);
            // The status text, logo and name share one visibility, taken from
            // getDevelopmentDetailsVisibility.
            this.mDevelopmentStatusText.setVisibility(viewModelGetDevelopmentDetailsVisibility);
            this.mDevelopmentLogoImage.setVisibility(viewModelGetDevelopmentDetailsVisibility);
            // The logo uses the two-argument loadImageView, without the placeholder given to the
            // other two images.
            com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel.loadImageView(this.mDevelopmentLogoImage, viewModelGetDevelopmentLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDevelopmentNameText, viewModelGetDevelopmentName);
            this.mDevelopmentNameText.setVisibility(viewModelGetDevelopmentDetailsVisibility);
            // The area text goes to mAreaIcon and the bath text to mBathIcon, while mAreaLabelIcon
            // and mBathText only follow the matching visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAreaIcon, viewModelGetAreaText);
            this.mAreaIcon.setVisibility(viewModelGetAreaVisibility);
            this.mAreaLabelIcon.setVisibility(viewModelGetAreaVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBathIcon, viewModelGetBathText);
            this.mBathIcon.setVisibility(viewModelGetBathVisibility);
            this.mBathText.setVisibility(viewModelGetBathVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCondoHeaderPriceText, viewModelGetCondoHeaderPriceText);
            this.mCondoHeaderPriceText.setVisibility(viewModelGetCondoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mGaragesText, viewModelGetGaragesText);
            this.mGaragesText.setVisibility(viewModelGetGaragesVisibility);
            this.mGaragesIcon.setVisibility(viewModelGetGaragesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mIptuHeaderPriceButton, viewModelGetIptuHeaderPriceText);
            this.mIptuHeaderPriceButton.setVisibility(viewModelGetIptuVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mInactiveDateButton, viewModelGetInactiveDateLabel);
            this.mInactiveDateButton.setVisibility(viewModelGetInactiveLabelVisibility);
            // mPriceText receives text only; its visibility is not bound here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPriceText, viewModelGetPriceText);
            this.mPriceFromText.setVisibility(viewModelGetPriceFromVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRoomsText, viewModelRoomsText);
            this.mRoomsText.setVisibility(viewModelGetRoomsVisibility);
            this.mRoomsIcon.setVisibility(viewModelGetRoomsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPromotionDiscountText, viewModelGetPromotionDiscount);
            this.mPromotionDiscountText.setVisibility(viewModelGetPromotionDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPromotionNameText, viewModelGetPromotionName);
            this.mPromotionNameText.setVisibility(viewModelGetPromotionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPricePeriodText, viewModelGetPricePeriodText);
            this.mPricePeriodText.setVisibility(viewModelGetPricePeriodVisibility);
            this.mPromotionStrikePriceText.setVisibility(viewModelGetPromotionPriceLayoutVisibility);
            // The strike price is handed to PropertyDetailsViewModel.strike rather than set as
            // plain text.
            com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel.strike(this.mPromotionStrikePriceText, viewModelGetPromotionStrikePrice);
            this.mPromotionSoldOutText.setVisibility(viewModelGetPromotionSoldOutVisibility);
            this.mPhotoButton.setVisibility(viewModelPhotoButtonVisibilityViewVISIBLEViewGONE);
            this.mVideoButton.setVisibility(viewModelVideoButtonVisibilityViewVISIBLEViewGONE);
            this.mVirtualTourButton.setVisibility(viewModelVirtualTourButtonVisibilityViewVISIBLEViewGONE);
            this.mPromotionPriceLayoutText.setVisibility(viewModelGetPromotionPriceLayoutVisibility);
            this.mInactiveLabelText.setVisibility(viewModelShowLayoutOfInactiveProperty);
            this.mVideoTourLayout.setVisibility(viewModelIsHideLayoutOfNotActiveListing);
        }
        // Uses the same 0x7 test as the read above. With a null view model, the counter text is
        // set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPhotoCounterText, viewModelGetPhotoCounterText);
        }
        // Rebinds the stub's own binding only after it has been inflated with a binding. Before
        // that, getBinding returns null and nothing happens.
        if (mPropDetailsStub.getBinding() != null) {
            executeBindingsOn(mPropDetailsStub.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.photoCounterText
        flag 2 (0x4L): null
    flag mapping end*/
}
