/*
 * Binds a PropertyCardViewModel onto the views of a property listing card. The constructor takes
 * its views from the array built by mapBindings, clears their tags and calls invalidateAll, which
 * sets a dirty bit and requests a rebind. setModel, and onChangeModel when the model reports a
 * change to all of its fields, set bit 0x1. executeBindings then takes and clears mDirtyFlags
 * under the object lock, reads each model getter once, and pushes text, visibility, listeners, the
 * checked state, the height and the images to the views. With a null model every view gets null
 * text, visibility 0 (View.VISIBLE), no listener and an unchecked save button.
 */
package com.project.vivareal.core.databinding;

import android.view.View;
import android.widget.TextView;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;

public class PropertyCardBindingImpl extends PropertyCardBinding {

    /**
     * No layouts are included into this card, so mapBindings fills only plain view slots.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to their slot in the bindings array: the
     * divider view goes to slot 24 and the barrier to slot 25.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 24 is passed as the last super argument, and slot 25 (the barrier) as the first
        // view argument.
        sViewsWithIds.put(R.id.view, 24);
        sViewsWithIds.put(R.id.barrier, 25);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Kept on this class rather than on the base class, and taken from slot 12 in the constructor.
     */
    public final TextView promotionDiscountView;

    public PropertyCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 is the size of the bindings array: slot 0 is the root, slots 1 to 23 are the tagged
        // views, and slots 24 and 25 are the two views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public PropertyCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, since the model is the only one and is
        // registered as field 0 in setModel. Each cast must match the view type in its slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.project.vivareal.core.ui.views.LikeButtonView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[24]
            );
        // Clears the tags that mapBindings used to find each view, which frees the tag property;
        // distanceBetweenPublicTransportView's tag is later set to a location string.
        this.deleteButton.setTag(null);
        this.savePropertyButton.setTag(null);
        this.campaignsLayout.setTag(null);
        this.promotionLayout.setTag(null);
        // The root ConstraintLayout sits in slot 0 and is stored here, not passed to the super
        // constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.promotionDiscountView = (TextView) bindings[12];
        this.promotionDiscountView.setTag(null);
        this.cardTitleView.setTag(null);
        this.deletedTextView.setTag(null);
        this.developmentLogoView.setTag(null);
        this.developmentTagView.setTag(null);
        this.areaView.setTag(null);
        this.bathroomsView.setTag(null);
        this.roomsView.setTag(null);
        this.condoPriceView.setTag(null);
        this.garagesView.setTag(null);
        this.badgeDistanceBetweenPublicTransportView.setTag(null);
        this.iptuPriceView.setTag(null);
        this.addressView.setTag(null);
        this.distanceBetweenPublicTransportView.setTag(null);
        this.priceFromLabelView.setTag(null);
        this.priceView.setTag(null);
        this.mainPhotoView.setTag(null);
        this.promotionSoldOutView.setTag(null);
        this.contactDateView.setTag(null);
        // Links the root view to this binding so the binding can be found from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the "null" flag in the mapping, and it replaces
                // the all-ones start value; executeBindings tests the mask 0x3, so 0x2 alone is
                // enough to run a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setModel, onChangeModel and executeBindings use to write
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.viewModel, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here.
            setModel((com.project.vivareal.core.ui.viewModels.PropertyCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.project.vivareal.core.ui.viewModels.PropertyCardViewModel Model) {
        // Moves observation of local field 0 from the previous model to the new one, so the new
        // model's change notices reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Sets the bit before the rebind request so that the pending pass sees the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.project.vivareal.core.ui.viewModels.PropertyCardViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(com.project.vivareal.core.ui.viewModels.PropertyCardViewModel Model, int fieldId) {
        // Only a change reported for all fields (BR._all) marks the card dirty. A notice for a
        // single property returns false, so the views stay as they are until a full change, a new
        // model or invalidateAll.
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
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets a new bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null text and lists,
        // visibility 0, false booleans and a height of 0.
        java.lang.String modelAddressText = null;
        int modelSavePropertyButtonVisibility = 0;
        android.view.View.OnClickListener modelDeleteButtonOnClickListener = null;
        int modelBathroomsVisibility = 0;
        int modelCondoPriceVisibility = 0;
        boolean modelMainPhotoGray = false;
        int modelBadgeDistanceBetweenPublicTransportVisibility = 0;
        java.lang.String modelDistanceBetweenPublicTransportLocation = null;
        int modelAreaVisibility = 0;
        java.lang.String modelPriceText = null;
        java.lang.String modelCardTitleText = null;
        int modelRoomsVisibility = 0;
        java.lang.String modelDevelopmentLogoUri = null;
        java.lang.String modelDistanceBetweenPublicTransport = null;
        int modelDistanceBetweenPublicTransportVisibility = 0;
        java.lang.String modelPromotionDiscount = null;
        int modelPromotionSoldOutVisibility = 0;
        int modelGaragesVisibility = 0;
        int modelIptuPriceVisibility = 0;
        java.lang.String modelMainPhoto = null;
        int modelAddressVisibility = 0;
        android.text.Spannable modelIptuPriceText = null;
        android.text.Spannable modelGaragesText = null;
        android.text.Spannable modelCondoPriceText = null;
        int modelPriceVisibility = 0;
        android.text.Spannable modelBathroomsText = null;
        android.text.Spannable modelAreaText = null;
        boolean modelSavePropertyChecked = false;
        java.lang.String modelDevelopmentTagText = null;
        int modelMainPhotoHeight = 0;
        android.text.Spannable modelRoomsText = null;
        java.util.List<com.project.vivareal.pojos.Campaign> modelCampaigns = null;
        int modelPriceFromLabelVisibility = 0;
        int modelDevelopmentTagVisibility = 0;
        int modelDeletedTextVisibility = 0;
        int modelDeleteButtonVisibility = 0;
        int modelPromotionDiscountVisibility = 0;
        int modelPromotionVisibility = 0;
        int modelDevelopmentLogoVisibility = 0;
        int modelCardTitleVisibility = 0;
        android.view.View.OnClickListener modelSaveButtonOnClickListener = null;
        int modelContactDateVisibility = 0;
        java.lang.String modelContactDateText = null;

        // Reads the field once so the whole pass uses a single model, even if setModel runs at the
        // same time.
        com.project.vivareal.core.ui.viewModels.PropertyCardViewModel model = mModel;

        // The mask 0x3 covers both the model bit and the invalidate bit. After the constructor the
        // flags are 0x2, and 0x2 & 0x3 = 2, so the pass runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // Getters are read only for a non-null model; otherwise the defaults above stay in
                // place.
                if (model != null) {
                    // read model.AddressText
                    modelAddressText = model.getAddressText();
                    // read model.SavePropertyButtonVisibility
                    modelSavePropertyButtonVisibility = model.getSavePropertyButtonVisibility();
                    // read model.DeleteButtonOnClickListener
                    modelDeleteButtonOnClickListener = model.getDeleteButtonOnClickListener();
                    // read model.BathroomsVisibility
                    modelBathroomsVisibility = model.getBathroomsVisibility();
                    // read model.CondoPriceVisibility
                    modelCondoPriceVisibility = model.getCondoPriceVisibility();
                    // read model.MainPhotoGray
                    modelMainPhotoGray = model.getMainPhotoGray();
                    // read model.BadgeDistanceBetweenPublicTransportVisibility
                    modelBadgeDistanceBetweenPublicTransportVisibility = model.getBadgeDistanceBetweenPublicTransportVisibility();
                    // read model.DistanceBetweenPublicTransportLocation
                    modelDistanceBetweenPublicTransportLocation = model.getDistanceBetweenPublicTransportLocation();
                    // read model.AreaVisibility
                    modelAreaVisibility = model.getAreaVisibility();
                    // read model.PriceText
                    modelPriceText = model.getPriceText();
                    // read model.CardTitleText
                    modelCardTitleText = model.getCardTitleText();
                    // read model.RoomsVisibility
                    modelRoomsVisibility = model.getRoomsVisibility();
                    // read model.DevelopmentLogoUri
                    modelDevelopmentLogoUri = model.getDevelopmentLogoUri();
                    // read model.DistanceBetweenPublicTransport
                    modelDistanceBetweenPublicTransport = model.getDistanceBetweenPublicTransport();
                    // read model.DistanceBetweenPublicTransportVisibility
                    modelDistanceBetweenPublicTransportVisibility = model.getDistanceBetweenPublicTransportVisibility();
                    // read model.PromotionDiscount
                    modelPromotionDiscount = model.getPromotionDiscount();
                    // read model.PromotionSoldOutVisibility
                    modelPromotionSoldOutVisibility = model.getPromotionSoldOutVisibility();
                    // read model.GaragesVisibility
                    modelGaragesVisibility = model.getGaragesVisibility();
                    // read model.IptuPriceVisibility
                    modelIptuPriceVisibility = model.getIptuPriceVisibility();
                    // read model.MainPhoto
                    modelMainPhoto = model.getMainPhoto();
                    // read model.AddressVisibility
                    modelAddressVisibility = model.getAddressVisibility();
                    // read model.IptuPriceText
                    modelIptuPriceText = model.getIptuPriceText();
                    // read model.GaragesText
                    modelGaragesText = model.getGaragesText();
                    // read model.CondoPriceText
                    modelCondoPriceText = model.getCondoPriceText();
                    // read model.PriceVisibility
                    modelPriceVisibility = model.getPriceVisibility();
                    // read model.BathroomsText
                    modelBathroomsText = model.getBathroomsText();
                    // read model.AreaText
                    modelAreaText = model.getAreaText();
                    // read model.SavePropertyChecked
                    modelSavePropertyChecked = model.isSavePropertyChecked();
                    // read model.DevelopmentTagText
                    modelDevelopmentTagText = model.getDevelopmentTagText();
                    // read model.MainPhotoHeight
                    modelMainPhotoHeight = model.getMainPhotoHeight();
                    // read model.RoomsText
                    modelRoomsText = model.getRoomsText();
                    // read model.Campaigns
                    modelCampaigns = model.getCampaigns();
                    // read model.PriceFromLabelVisibility
                    modelPriceFromLabelVisibility = model.getPriceFromLabelVisibility();
                    // read model.DevelopmentTagVisibility
                    modelDevelopmentTagVisibility = model.getDevelopmentTagVisibility();
                    // read model.DeletedTextVisibility
                    modelDeletedTextVisibility = model.getDeletedTextVisibility();
                    // read model.DeleteButtonVisibility
                    modelDeleteButtonVisibility = model.getDeleteButtonVisibility();
                    // read model.PromotionDiscountVisibility
                    modelPromotionDiscountVisibility = model.getPromotionDiscountVisibility();
                    // read model.PromotionVisibility
                    modelPromotionVisibility = model.getPromotionVisibility();
                    // read model.DevelopmentLogoVisibility
                    modelDevelopmentLogoVisibility = model.getDevelopmentLogoVisibility();
                    // read model.CardTitleVisibility
                    modelCardTitleVisibility = model.getCardTitleVisibility();
                    // read model.SaveButtonOnClickListener
                    modelSaveButtonOnClickListener = model.getSaveButtonOnClickListener();
                    // read model.ContactDateVisibility
                    modelContactDateVisibility = model.getContactDateVisibility();
                    // read model.ContactDateText
                    modelContactDateText = model.getContactDateText();
                }
        }
        // Same mask as above, so the views are written whether or not a model was present.
        if ((dirtyFlags & 0x3L) != 0) {

            this.deleteButton.setOnClickListener(modelDeleteButtonOnClickListener);
            this.deleteButton.setVisibility(modelDeleteButtonVisibility);
            this.savePropertyButton.setChecked(modelSavePropertyChecked);
            this.savePropertyButton.setOnClickListener(modelSaveButtonOnClickListener);
            this.savePropertyButton.setVisibility(modelSavePropertyButtonVisibility);
            // Static helper on the view model that fills campaignsLayout on every pass; it
            // receives null when there is no model.
            com.project.vivareal.core.ui.viewModels.PropertyCardViewModel.loadCampaigns(this.campaignsLayout, modelCampaigns);
            this.promotionLayout.setVisibility(modelPromotionVisibility);
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, so passes that change nothing leave the view alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionDiscountView, modelPromotionDiscount);
            this.promotionDiscountView.setVisibility(modelPromotionDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitleView, modelCardTitleText);
            this.cardTitleView.setVisibility(modelCardTitleVisibility);
            this.deletedTextView.setVisibility(modelDeletedTextVisibility);
            this.developmentLogoView.setVisibility(modelDevelopmentLogoVisibility);
            // The logo view's visibility is applied just before the helper loads the uri into it.
            com.project.vivareal.core.ui.viewModels.PropertyCardViewModel.loadDevelopmentLogoUri(this.developmentLogoView, modelDevelopmentLogoUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.developmentTagView, modelDevelopmentTagText);
            this.developmentTagView.setVisibility(modelDevelopmentTagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaView, modelAreaText);
            this.areaView.setVisibility(modelAreaVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bathroomsView, modelBathroomsText);
            this.bathroomsView.setVisibility(modelBathroomsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomsView, modelRoomsText);
            this.roomsView.setVisibility(modelRoomsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.condoPriceView, modelCondoPriceText);
            this.condoPriceView.setVisibility(modelCondoPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.garagesView, modelGaragesText);
            this.garagesView.setVisibility(modelGaragesVisibility);
            this.badgeDistanceBetweenPublicTransportView.setVisibility(modelBadgeDistanceBetweenPublicTransportVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iptuPriceView, modelIptuPriceText);
            this.iptuPriceView.setVisibility(modelIptuPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, modelAddressText);
            this.addressView.setVisibility(modelAddressVisibility);
            // The view's tag carries the location string, replacing the null set in the
            // constructor, and the shown text is applied next.
            this.distanceBetweenPublicTransportView.setTag(modelDistanceBetweenPublicTransportLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceBetweenPublicTransportView, modelDistanceBetweenPublicTransport);
            this.distanceBetweenPublicTransportView.setVisibility(modelDistanceBetweenPublicTransportVisibility);
            this.priceFromLabelView.setVisibility(modelPriceFromLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, modelPriceText);
            this.priceView.setVisibility(modelPriceVisibility);
            // The photo view's height is set first, and then the helper loads the photo uri
            // together with the gray flag.
            com.project.vivareal.core.ui.viewModels.PropertyCardViewModel.setLayoutHeight(this.mainPhotoView, modelMainPhotoHeight);
            com.project.vivareal.core.ui.viewModels.PropertyCardViewModel.loadMainPhotoUri(this.mainPhotoView, modelMainPhoto, modelMainPhotoGray);
            this.promotionSoldOutView.setVisibility(modelPromotionSoldOutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactDateView, modelContactDateText);
            this.contactDateView.setVisibility(modelContactDateVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
