/*
 * Fills a similar-listing card from a SimilarListingViewModel. setViewModel stores the model and
 * marks it dirty, and executeBindings, run after requestRebind, copies the model's texts,
 * visibilities, checked state and click handler into the ten bound views. Dirty state is a bit
 * mask guarded by synchronizing on the binding: 0x1 means the model changed and 0x2 means
 * everything must be rewritten. OnClickListenerImpl passes clicks on the save button to whichever
 * model is current, and one instance is reused across rebinds.
 */
package com.project.vivareal.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;
import com.project.vivareal.core.ui.viewModels.SimilarListingViewModel;
import com.project.vivareal.core.ui.views.LikeButtonView;

public class PropertySimilarCardBindingImpl extends PropertySimilarCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no binding expressions to their slots in the bindings
        // array: 10 for the image and 11 for the building status. These two are passed to the base
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.property_image, 10);
        sViewsWithIds.put(R.id.building_status, 11);
    }
    // views
    public final LinearLayout mboundView0;
    public final LikeButtonView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;
    // variables
    public OnClickListenerImpl mViewModelSavePropertyButtonClickListenerAndroidViewViewOnClickListener;

    public PropertySimilarCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and returns 12 slots: 0 to 9 for the bound views and 10
        // and 11 for the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public PropertySimilarCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (ImageView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag on each bound view was only used by mapBindings to find it, so it is cleared
        // once the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LikeButtonView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets 0x2 so that the first executeBindings writes every view, even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment because 0x2 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here. Any other id returns false, so the caller
        // knows nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((SimilarListingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SimilarListingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll while adding the model-changed bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0). A change inside the model does
        // not rebind the card; the model must be set again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelSavePropertyChecked = false;
        View.OnClickListener viewModelSavePropertyButtonClickListenerAndroidViewViewOnClickListener = null;
        int viewModelSavePropertyButtonVisibility = 0;
        String viewModelPriceText = null;
        String viewModelPricePeriodText = null;
        int viewModelPricePeriodVisibility = 0;
        String viewModelPropertyTypeText = null;
        String viewModelAddressText = null;
        String viewModelAreaText = null;
        int viewModelAreaVisibility = 0;
        String viewModelRoomsFullText = null;
        int viewModelRoomsVisibility = 0;
        String viewModelBathroomsFullText = null;
        int viewModelBathVisibility = 0;
        String viewModelGaragesFullText = null;
        int viewModelGaragesVisibility = 0;

        // The flags are taken and cleared under the lock. A setViewModel that arrives during the
        // copy then sets new bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimilarListingViewModel viewModel = mViewModel;

        // The 0x3 mask covers both bits, so either a new model or invalidateAll rereads the model.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: texts null, visibilities 0
                // (View.VISIBLE), unchecked and no click listener. The writes below still apply
                // these defaults to the views.
                if (viewModel != null) {
                    viewModelSavePropertyChecked = viewModel.isSavePropertyChecked();
                    // The listener is created on first use and then reused. setValue points it at
                    // this model and returns it.
                    viewModelSavePropertyButtonClickListenerAndroidViewViewOnClickListener = (((mViewModelSavePropertyButtonClickListenerAndroidViewViewOnClickListener == null) ? (mViewModelSavePropertyButtonClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelSavePropertyButtonClickListenerAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelSavePropertyButtonVisibility = viewModel.getSavePropertyButtonVisibility();
                    viewModelPriceText = viewModel.getPriceText();
                    viewModelPricePeriodText = viewModel.getPricePeriodText();
                    viewModelPricePeriodVisibility = viewModel.getPricePeriodVisibility();
                    viewModelPropertyTypeText = viewModel.getPropertyTypeText();
                    viewModelAddressText = viewModel.getAddressText();
                    viewModelAreaText = viewModel.getAreaText();
                    viewModelAreaVisibility = viewModel.getAreaVisibility();
                    viewModelRoomsFullText = viewModel.getRoomsFullText();
                    viewModelRoomsVisibility = viewModel.getRoomsVisibility();
                    viewModelBathroomsFullText = viewModel.getBathroomsFullText();
                    viewModelBathVisibility = viewModel.getBathVisibility();
                    viewModelGaragesFullText = viewModel.getGaragesFullText();
                    viewModelGaragesVisibility = viewModel.getGaragesVisibility();
                }
        }
        // Views are written only when a bit is dirty, and only after every value has been read
        // from the model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setChecked(viewModelSavePropertyChecked);
            this.mboundView1.setOnClickListener(viewModelSavePropertyButtonClickListenerAndroidViewViewOnClickListener);
            this.mboundView1.setVisibility(viewModelSavePropertyButtonVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPriceText);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelPricePeriodText);
            this.mboundView3.setVisibility(viewModelPricePeriodVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelPropertyTypeText);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelAddressText);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelAreaText);
            this.mboundView6.setVisibility(viewModelAreaVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelRoomsFullText);
            this.mboundView7.setVisibility(viewModelRoomsVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelBathroomsFullText);
            this.mboundView8.setVisibility(viewModelBathVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelGaragesFullText);
            this.mboundView9.setVisibility(viewModelGaragesVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public SimilarListingViewModel value;
        public OnClickListenerImpl setValue(SimilarListingViewModel value) {
            this.value = value;
            // Returns null for a null model, so the button gets no listener instead of one holding
            // no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The model is read at click time, so after a rebind the click goes to the new model.
            this.value.savePropertyButtonClickListener(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
