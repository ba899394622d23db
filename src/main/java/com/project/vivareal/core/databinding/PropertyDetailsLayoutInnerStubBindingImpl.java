/*
 * Binds a PropertyDetailsViewModel to the views of the property details inner layout. The
 * constructor locates 78 views, hands most of them to the base binding, keeps seven of its own and
 * then schedules a first bind. setViewModel and change notifications from the model set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads every value from the model once, and pushes text, visibility, click listeners
 * and images onto the views. Clicks go through five cached listener objects, each of which
 * forwards to one method of the current model.
 */
package com.project.vivareal.core.databinding;

import android.view.View;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;
import com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel;

/**
 * Most view fields are declared by the abstract base; this class uses a single observable slot,
 * local field 0, for the view model.
 */
public class PropertyDetailsLayoutInnerStubBindingImpl extends PropertyDetailsLayoutInnerStubBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 56 to 77 of the bindings array so that mapBindings also finds
        // these views by id; executeBindings never writes to any of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 56);
        sViewsWithIds.put(R.id.view6, 57);
        sViewsWithIds.put(R.id.prop_details_text_label_code, 58);
        sViewsWithIds.put(R.id.view5, 59);
        sViewsWithIds.put(R.id.prop_details_img_price, 60);
        sViewsWithIds.put(R.id.prop_details_text_label_price, 61);
        sViewsWithIds.put(R.id.prop_details_img_type, 62);
        sViewsWithIds.put(R.id.prop_details_text_label_type, 63);
        sViewsWithIds.put(R.id.property_details_description_label, 64);
        sViewsWithIds.put(R.id.property_details_scheduling_label, 65);
        sViewsWithIds.put(R.id.textView6, 66);
        sViewsWithIds.put(R.id.horizontalScrollView, 67);
        sViewsWithIds.put(R.id.property_details_scheduling_dates_container, 68);
        sViewsWithIds.put(R.id.property_details_scheduling_button, 69);
        sViewsWithIds.put(R.id.schedulerLabelView, 70);
        sViewsWithIds.put(R.id.schedulerView, 71);
        sViewsWithIds.put(R.id.prop_details_similar_container, 72);
        sViewsWithIds.put(R.id.prop_details_edit_contact_name, 73);
        sViewsWithIds.put(R.id.prop_details_edit_contact_email, 74);
        sViewsWithIds.put(R.id.prop_details_edit_contact_phone, 75);
        sViewsWithIds.put(R.id.formChatView, 76);
        sViewsWithIds.put(R.id.prop_details_text_and, 77);
    }
    /**
     * Root of the layout, taken from slot 0 of the bindings array.
     */
    public final android.widget.ScrollView scrollView;
    public final android.view.View firstDividerView;
    public final android.view.View secondDividerView;
    public final android.view.View firstSpacerView;
    public final android.view.View secondSpacerView;
    public final android.view.View thirdSpacerView;
    /**
     * Its height is set in executeBindings from one of two dimensions, chosen by isContacted.
     */
    public final android.widget.Space spaceView;
    // listeners
    public OnClickListenerImpl callButtonListener;
    /**
     * This field and the listener caches around it start null. Each is created on the first bind
     * with a non-null model and then reused, and setValue swaps the model it calls.
     */
    public OnClickListenerImpl1 reportOfferListener;
    public OnClickListenerImpl2 textTermListener;
    public OnClickListenerImpl3 descriptionListener;
    public OnClickListenerImpl4 privacyListener;

    /**
     * Asks mapBindings for an array of 78 slots, filled from the layout and the id map above, then
     * delegates to the three-argument constructor.
     */
    public PropertyDetailsLayoutInnerStubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count, matching the single slot used by setViewModel. The views
     * are handed over in the fixed order of the base constructor's parameters, and each cast
     * throws ClassCastException if the view at that slot has a different type.
     */
    public PropertyDetailsLayoutInnerStubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[27]
            , (androidx.viewpager.widget.ViewPager) bindings[26]
            , (android.widget.TextView) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.HorizontalScrollView) bindings[67]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageButton) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.Button) bindings[48]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.EditText) bindings[74]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (android.widget.EditText) bindings[73]
            , (com.google.android.material.textfield.TextInputLayout) bindings[45]
            , (android.widget.EditText) bindings[75]
            , (com.google.android.material.textfield.TextInputLayout) bindings[47]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[36]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[64]
            , (com.google.android.material.tabs.TabLayout) bindings[44]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.Button) bindings[69]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[70]
            , (android.widget.Button) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[66]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[57]
            );
        // Clears each view's tag, which mapBindings read to locate it; the root gets its own tag
        // through setRootTag below.
        this.primaryImage.setTag(null);
        this.youtubeThumbnailImage.setTag(null);
        this.instantAppInstallButton.setTag(null);
        this.topImage.setTag(null);
        this.favoriteButton.setTag(null);
        this.inactiveLayout.setTag(null);
        // These seven views are kept on this class rather than on the base; they sit at slots 0,
        // 24, 25, 31, 32, 54 and 55.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstDividerView = (android.view.View) bindings[24];
        this.firstDividerView.setTag(null);
        this.secondDividerView = (android.view.View) bindings[25];
        this.secondDividerView.setTag(null);
        this.firstSpacerView = (android.view.View) bindings[31];
        this.firstSpacerView.setTag(null);
        this.secondSpacerView = (android.view.View) bindings[32];
        this.secondSpacerView.setTag(null);
        this.thirdSpacerView = (android.view.View) bindings[54];
        this.thirdSpacerView.setTag(null);
        this.spaceView = (android.widget.Space) bindings[55];
        this.spaceView.setTag(null);
        this.propDetailsStub.setTag(null);
        this.photoCounterText.setTag(null);
        this.listingInfoLayout.setTag(null);
        this.listingStatusLayout.setTag(null);
        this.developmentStatusText.setTag(null);
        this.developmentLogoImage.setTag(null);
        this.developmentNameText.setTag(null);
        this.areaIcon.setTag(null);
        this.areaLabelIcon.setTag(null);
        this.bathIcon.setTag(null);
        this.bathText.setTag(null);
        this.condoHeaderPriceText.setTag(null);
        this.garagesText.setTag(null);
        this.garagesIcon.setTag(null);
        this.iptuHeaderPriceButton.setTag(null);
        this.inactiveDateButton.setTag(null);
        this.priceText.setTag(null);
        this.priceFromText.setTag(null);
        this.roomsText.setTag(null);
        this.roomsIcon.setTag(null);
        this.unusedText.setTag(null);
        this.promotionDiscountText.setTag(null);
        this.promotionNameText.setTag(null);
        this.pricePeriodText.setTag(null);
        this.promotionStrikePriceText.setTag(null);
        this.promotionSoldOutText.setTag(null);
        this.photoButton.setTag(null);
        this.videoButton.setTag(null);
        this.virtualTourButton.setTag(null);
        this.promotionPriceLayoutText.setTag(null);
        this.inactiveLabelText.setTag(null);
        this.videoTourLayout.setTag(null);
        this.promotionLabelText.setTag(null);
        this.pricePerM2Text.setTag(null);
        this.pricePerM2Label.setTag(null);
        this.mapIcon.setTag(null);
        this.tabLayout.setTag(null);
        this.tabIcon.setTag(null);
        this.mortgageText.setTag(null);
        this.mortgageLabelText.setTag(null);
        this.addressLayout.setTag(null);
        this.addressTitleText.setTag(null);
        this.addressSubtitleText.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then sets bit 0x2 so
        // that the first executeBindings applies every value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags; 0x2 alone is enough, because executeBindings treats
        // any bit in 0x3 as a full rebind.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any nonzero bit, whether from invalidateAll,
        // setViewModel or a model change, means a bind is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PropertyDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PropertyDetailsViewModel ViewModel) {
        // Registers the model as an observable in local field slot 0, so onFieldChange later
        // receives its changes with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; setting it under the lock keeps it from being
            // lost between the read and the clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((PropertyDetailsViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(PropertyDetailsViewModel ViewModel, int fieldId) {
        // Only a whole-object change reported as BR._all marks the binding dirty. A notification
        // for a single property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change that arrives while the
        // views are being updated sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults matter when viewModel is null. Strings and the description stay null,
        // every visibility stays 0 (View.VISIBLE), booleans stay false and every listener stays
        // null. Texts are therefore cleared, views shown and click handlers removed.
        java.lang.String viewModelAccountLicenseNumber = null;
        java.lang.String viewModelCondoPriceText = null;
        int viewModelBathVisibility = 0;
        java.lang.String viewModelRoomsText = null;
        android.text.Spanned viewModelDescription = null;
        int viewModelLegacySchedulerVisibility = 0;
        int viewModelAreaVisibility = 0;
        int viewModelChatVisibility = 0;
        int viewModelMapTabVisibility = 0;
        int viewModelContactVisibility = 0;
        int viewModelDevelopmentUnitsVisibility = 0;
        int viewModelCallVisibility = 0;
        java.lang.String viewModelAreaText = null;
        java.lang.String viewModelPricePeriodText = null;
        boolean viewModelSimplifiedInterface = false;
        int viewModelSchedulerVisibility = 0;
        java.lang.String viewModelBathText = null;
        // Read once into a local so that the whole pass uses the same model even if setViewModel
        // runs meanwhile.
        com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel viewModel = this.viewModel;
        int viewModelPricePeriodVisibility = 0;
        java.lang.String viewModelAccountName = null;
        java.lang.String viewModelAdditionalFeatures = null;
        java.lang.String viewModelExternalCodeText = null;
        int viewModelSpacerVisibility = 0;
        java.lang.String viewModelAccountLogo = null;
        OnClickListenerImpl viewModelOnActionCallButtonClickedAndroidViewViewOnClickListener = null;
        int viewModelCondoVisibility = 0;
        java.lang.String viewModelTypeText = null;
        OnClickListenerImpl1 viewModelOnReportOfferClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGaragesText = null;
        OnClickListenerImpl2 viewModelOnTextTermClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelPriceText1 = null;
        int viewModelGaragesVisibility1 = 0;
        boolean viewModelContacted = false;
        int viewModelRoomsVisibility = 0;
        int viewModelPropDetailsStubVisibility = 0;
        int viewModelAdditionalFeaturesVisibility = 0;
        float spaceViewJavaLangObjectNullSpaceViewGetResourcesGetDimensionSpaceViewJavaLangObjectNullPdp_space_height_default = 0f;
        OnClickListenerImpl3 viewModelOnDescriptionDetailsClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnPrivacyTextClickedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers bit 0x1 (model set or changed) and bit 0x2 (invalidateAll); either bit
        // reloads every value, with no per-property update.
        if ((dirtyFlags & 0x3L) != 0) {



                // Getters are called only for a non-null model, and here each listener cache's
                // setValue returns the cache itself because the model is non-null.
                if (viewModel != null) {
                    // read viewModel.legacySchedulerVisibility
                    viewModelLegacySchedulerVisibility = viewModel.getLegacySchedulerVisibility();
                    // read viewModel.condoPriceText
                    viewModelCondoPriceText = viewModel.getCondoPriceText();
                    // read viewModel.roomsText
                    viewModelRoomsText = viewModel.getRoomsText();
                    // read viewModel.garagesVisibility
                    viewModelGaragesVisibility1 = viewModel.getGaragesVisibility();
                    // read viewModel::onActionCallButtonClicked
                    viewModelOnActionCallButtonClickedAndroidViewViewOnClickListener = (((callButtonListener == null) ? (callButtonListener = new OnClickListenerImpl()) : callButtonListener).setValue(viewModel));
                    // read viewModel.chatVisibility
                    viewModelChatVisibility = viewModel.getChatVisibility();
                    // read viewModel.condoVisibility
                    viewModelCondoVisibility = viewModel.getCondoVisibility();
                    // read viewModel.developmentUnitsVisibility
                    viewModelDevelopmentUnitsVisibility = viewModel.getDevelopmentUnitsVisibility();
                    // read viewModel.isContacted()
                    viewModelContacted = viewModel.isContacted();
                    // read viewModel.areaVisibility
                    viewModelAreaVisibility = viewModel.getAreaVisibility();
                    // read viewModel.typeText
                    viewModelTypeText = viewModel.getTypeText();
                    // read viewModel.roomsVisibility
                    viewModelRoomsVisibility = viewModel.getRoomsVisibility();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.garagesText
                    viewModelGaragesText = viewModel.getGaragesText();
                    // read viewModel.publisherLayoutVisibility
                    viewModelMapTabVisibility = viewModel.getPublisherLayoutVisibility();
                    // read viewModel.accountLicenseNumber
                    viewModelAccountLicenseNumber = viewModel.getAccountLicenseNumber();
                    // read viewModel.priceText
                    viewModelPriceText1 = viewModel.getPriceText();
                    // read viewModel.accountName
                    viewModelAccountName = viewModel.getAccountName();
                    // read viewModel.additionalFeatures
                    viewModelAdditionalFeatures = viewModel.getAdditionalFeatures();
                    // read viewModel.isSimplifiedInterface()
                    viewModelSimplifiedInterface = viewModel.isSimplifiedInterface();
                    // read viewModel::onReportOfferClicked
                    viewModelOnReportOfferClickedAndroidViewViewOnClickListener = (((reportOfferListener == null) ? (reportOfferListener = new OnClickListenerImpl1()) : reportOfferListener).setValue(viewModel));
                    // read viewModel.leadFormVisibility
                    viewModelPropDetailsStubVisibility = viewModel.getLeadFormVisibility();
                    // read viewModel.bathVisibility
                    viewModelBathVisibility = viewModel.getBathVisibility();
                    // read viewModel.additionalFeaturesVisibility
                    viewModelAdditionalFeaturesVisibility = viewModel.getAdditionalFeaturesVisibility();
                    // read viewModel.bathText
                    viewModelBathText = viewModel.getBathText();
                    // read viewModel.pricePeriodText
                    viewModelPricePeriodText = viewModel.getPricePeriodText();
                    // read viewModel.externalCodeText
                    viewModelExternalCodeText = viewModel.getExternalCodeText();
                    // read viewModel.pricePeriodVisibility
                    viewModelPricePeriodVisibility = viewModel.getPricePeriodVisibility();
                    // read viewModel::onTextTermClicked
                    viewModelOnTextTermClickedAndroidViewViewOnClickListener = (((textTermListener == null) ? (textTermListener = new OnClickListenerImpl2()) : textTermListener).setValue(viewModel));
                    // read viewModel::onDescriptionDetailsClicked
                    viewModelOnDescriptionDetailsClickedAndroidViewViewOnClickListener = (((descriptionListener == null) ? (descriptionListener = new OnClickListenerImpl3()) : descriptionListener).setValue(viewModel));
                    // read viewModel.areaText
                    viewModelAreaText = viewModel.getAreaText();
                    // read viewModel.schedulerVisibility
                    viewModelSchedulerVisibility = viewModel.getSchedulerVisibility();
                    // read viewModel.publisherContactedLayoutVisibility
                    viewModelContactVisibility = viewModel.getPublisherContactedLayoutVisibility();
                    // read viewModel.phoneLayoutVisibility
                    viewModelCallVisibility = viewModel.getPhoneLayoutVisibility();
                    // read viewModel::onPrivacyTextClicked
                    viewModelOnPrivacyTextClickedAndroidViewViewOnClickListener = (((privacyListener == null) ? (privacyListener = new OnClickListenerImpl4()) : privacyListener).setValue(viewModel));
                    // read viewModel.accountLogo
                    viewModelAccountLogo = viewModel.getAccountLogo();
                }
            // With a null model viewModelContacted stays false, so spaceView gets
            // pdp_space_height_default; getDimension returns that size in pixels as a float.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelContacted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.isContacted() ? @dimen/pdp_space_height : @dimen/pdp_space_height_default
                spaceViewJavaLangObjectNullSpaceViewGetResourcesGetDimensionSpaceViewJavaLangObjectNullPdp_space_height_default = viewModelContacted ? spaceView.getResources().getDimension(R.dimen.pdp_space_height) : spaceView.getResources().getDimension(R.dimen.pdp_space_height_default);
            // isSimplifiedInterface true hides the three spacer views and pricePerM2Label with
            // View.GONE; false, including the null-model case, makes them VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSimplifiedInterface) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.isSimplifiedInterface() ? View.GONE : View.VISIBLE
                viewModelSpacerVisibility = viewModelSimplifiedInterface ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Uses the same 0x3 mask, so a pass with no dirty bits touches no view.
        if ((dirtyFlags & 0x3L) != 0) {


            // viewModelDevelopmentUnitsVisibility drives five views: primaryImage,
            // youtubeThumbnailImage, both divider views and mortgageText.
            this.primaryImage.setVisibility(viewModelDevelopmentUnitsVisibility);
            this.youtubeThumbnailImage.setVisibility(viewModelDevelopmentUnitsVisibility);
            this.instantAppInstallButton.setVisibility(viewModelChatVisibility);
            // viewModelContactVisibility holds getPublisherContactedLayoutVisibility and drives
            // five views: topImage, favoriteButton, photoCounterText, listingInfoLayout and
            // mapIcon.
            this.topImage.setVisibility(viewModelContactVisibility);
            // favoriteButton and inactiveDateButton share one cached listener, so both call
            // onActionCallButtonClicked.
            this.favoriteButton.setOnClickListener(viewModelOnActionCallButtonClickedAndroidViewViewOnClickListener);
            this.favoriteButton.setVisibility(viewModelContactVisibility);
            this.inactiveLayout.setVisibility(viewModelLegacySchedulerVisibility);
            this.firstDividerView.setVisibility(viewModelDevelopmentUnitsVisibility);
            this.secondDividerView.setVisibility(viewModelDevelopmentUnitsVisibility);
            this.firstSpacerView.setVisibility(viewModelSpacerVisibility);
            this.secondSpacerView.setVisibility(viewModelSpacerVisibility);
            this.thirdSpacerView.setVisibility(viewModelSpacerVisibility);
            // Passes the pixel value chosen above to the model's static setLayoutHeight for
            // spaceView.
            com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel.setLayoutHeight(this.spaceView, spaceViewJavaLangObjectNullSpaceViewGetResourcesGetDimensionSpaceViewJavaLangObjectNullPdp_space_height_default);
            // viewModelPropDetailsStubVisibility holds getLeadFormVisibility and drives eight
            // views, from propDetailsStub through tabLayout to mortgageLabelText.
            this.propDetailsStub.setVisibility(viewModelPropDetailsStubVisibility);
            this.photoCounterText.setVisibility(viewModelContactVisibility);
            // photoCounterText and virtualTourButton both show the account license number, and
            // listingInfoLayout and promotionPriceLayoutText both show the account name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photoCounterText, viewModelAccountLicenseNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listingInfoLayout, viewModelAccountName);
            this.listingInfoLayout.setVisibility(viewModelContactVisibility);
            this.listingStatusLayout.setVisibility(viewModelPropDetailsStubVisibility);
            this.developmentStatusText.setVisibility(viewModelPropDetailsStubVisibility);
            this.developmentLogoImage.setVisibility(viewModelPropDetailsStubVisibility);
            this.developmentNameText.setVisibility(viewModelAreaVisibility);
            this.areaIcon.setVisibility(viewModelBathVisibility);
            this.areaLabelIcon.setVisibility(viewModelRoomsVisibility);
            this.bathIcon.setVisibility(viewModelGaragesVisibility1);
            this.bathText.setVisibility(viewModelAreaVisibility);
            this.condoHeaderPriceText.setVisibility(viewModelBathVisibility);
            this.garagesText.setVisibility(viewModelRoomsVisibility);
            this.garagesIcon.setVisibility(viewModelGaragesVisibility1);
            // iptuHeaderPriceButton forwards to onReportOfferClicked, priceFromText to
            // onPrivacyTextClicked and roomsText to onTextTermClicked.
            this.iptuHeaderPriceButton.setOnClickListener(viewModelOnReportOfferClickedAndroidViewViewOnClickListener);
            this.inactiveDateButton.setOnClickListener(viewModelOnActionCallButtonClickedAndroidViewViewOnClickListener);
            this.inactiveDateButton.setVisibility(viewModelCallVisibility);
            this.priceText.setVisibility(viewModelPropDetailsStubVisibility);
            this.priceFromText.setOnClickListener(viewModelOnPrivacyTextClickedAndroidViewViewOnClickListener);
            this.roomsText.setOnClickListener(viewModelOnTextTermClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomsIcon, viewModelAreaText);
            this.roomsIcon.setVisibility(viewModelAreaVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unusedText, viewModelBathText);
            this.unusedText.setVisibility(viewModelBathVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionDiscountText, viewModelRoomsText);
            this.promotionDiscountText.setVisibility(viewModelRoomsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionNameText, viewModelExternalCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricePeriodText, viewModelCondoPriceText);
            this.pricePeriodText.setVisibility(viewModelCondoVisibility);
            // promotionStrikePriceText shows the Spanned description and, like addressTitleText,
            // calls onDescriptionDetailsClicked.
            this.promotionStrikePriceText.setOnClickListener(viewModelOnDescriptionDetailsClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionStrikePriceText, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionSoldOutText, viewModelGaragesText);
            this.promotionSoldOutText.setVisibility(viewModelGaragesVisibility1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photoButton, viewModelPriceText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoButton, viewModelPricePeriodText);
            this.videoButton.setVisibility(viewModelPricePeriodVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.virtualTourButton, viewModelAccountLicenseNumber);
            // viewModelMapTabVisibility holds getPublisherLayoutVisibility and drives
            // virtualTourButton, promotionPriceLayoutText and tabIcon.
            this.virtualTourButton.setVisibility(viewModelMapTabVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionPriceLayoutText, viewModelAccountName);
            this.promotionPriceLayoutText.setVisibility(viewModelMapTabVisibility);
            this.inactiveLabelText.setVisibility(viewModelCondoVisibility);
            this.videoTourLayout.setVisibility(viewModelPropDetailsStubVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionLabelText, viewModelTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricePerM2Text, viewModelAdditionalFeatures);
            this.pricePerM2Text.setVisibility(viewModelAdditionalFeaturesVisibility);
            this.pricePerM2Label.setVisibility(viewModelSpacerVisibility);
            this.mapIcon.setVisibility(viewModelContactVisibility);
            // mapIcon and tabIcon both load accountLogo through static model helpers, each with
            // its own placeholder drawable resolved from the view's context; with a null model the
            // logo passed is null.
            com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel.loadImageView(this.mapIcon, viewModelAccountLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(mapIcon.getContext(), R.drawable.agent_default_big_image));
            this.tabLayout.setVisibility(viewModelPropDetailsStubVisibility);
            this.tabIcon.setVisibility(viewModelMapTabVisibility);
            com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel.loadImageViewCenterInside(this.tabIcon, viewModelAccountLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(tabIcon.getContext(), R.drawable.publisher_logo_placeholder));
            this.mortgageText.setVisibility(viewModelDevelopmentUnitsVisibility);
            this.mortgageLabelText.setVisibility(viewModelPropDetailsStubVisibility);
            // addressLayout follows getSchedulerVisibility, and addressSubtitleText shares
            // getAdditionalFeaturesVisibility with pricePerM2Text.
            this.addressLayout.setVisibility(viewModelSchedulerVisibility);
            this.addressTitleText.setOnClickListener(viewModelOnDescriptionDetailsClickedAndroidViewViewOnClickListener);
            this.addressSubtitleText.setVisibility(viewModelAdditionalFeaturesVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public PropertyDetailsViewModel value;
        /**
         * Returns null for a null model, so the caller's setOnClickListener clears the handler
         * instead of attaching one with no model.
         */
        public OnClickListenerImpl setValue(PropertyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is used without a check; executeBindings attaches this listener only after
            // setValue has received a non-null model.
            this.value.onActionCallButtonClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding each click to onReportOfferClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public PropertyDetailsViewModel value;
        public OnClickListenerImpl1 setValue(PropertyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onReportOfferClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding each click to onTextTermClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public PropertyDetailsViewModel value;
        public OnClickListenerImpl2 setValue(PropertyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTextTermClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding each click to onDescriptionDetailsClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public PropertyDetailsViewModel value;
        public OnClickListenerImpl3 setValue(PropertyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDescriptionDetailsClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding each click to onPrivacyTextClicked.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public PropertyDetailsViewModel value;
        public OnClickListenerImpl4 setValue(PropertyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyTextClicked(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
