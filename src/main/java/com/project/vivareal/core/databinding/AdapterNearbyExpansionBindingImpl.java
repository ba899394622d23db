/*
 * Binds a CardNearbyExpansionModel to the nearby-expansion views: the button's click handler, the
 * visibility of the empty-search group and the empty-nearby text, and the mix-count text. Setting
 * the model, or a whole-model change notification, sets bit 0x1 of mDirtyFlags, and invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the instance lock, then reads the
 * model and pushes its values to the views if either bit was set. With a null model, the views get
 * visibility 0 (VISIBLE), null text and no click listener.
 */
package com.project.vivareal.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;
import com.project.vivareal.core.ui.viewModels.CardNearbyExpansionModel;

public class AdapterNearbyExpansionBindingImpl extends AdapterNearbyExpansionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by layout id fill array slots 5 to 9. The root and the four views with bound
        // values fill slots 0 to 4 from their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_empty_search, 5);
        sViewsWithIds.put(R.id.txt_empty_search, 6);
        sViewsWithIds.put(R.id.icon_home, 7);
        sViewsWithIds.put(R.id.line_left, 8);
        sViewsWithIds.put(R.id.line_right, 9);
    }
    // views
    public final ConstraintLayout rootLayout;
    // variables
    public OnClickListenerImpl mModelOnSelectAndroidViewsViewOnClickListener;

    public AdapterNearbyExpansionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the ten views into slots 0 to 9 before delegating to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public AdapterNearbyExpansionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (Group) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[5]
            , (View) bindings[8]
            , (View) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The tags used to locate the bound views during mapping are cleared once each view is
        // held in a field.
        this.newSearchButton.setTag(null);
        this.emptySearchGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nearbyEmptyText.setTag(null);
        this.mixCountText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views show the model's values or the null-model
        // defaults before they are first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone. This loses nothing, because
                // executeBindings tests 0x1 and 0x2 together under the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass, since the field starts
            // with every bit set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The model is the only variable this binding knows; any other id returns false and
        // changes nothing.
        if (BR.model == variableId) {
            setModel((CardNearbyExpansionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(CardNearbyExpansionModel Model) {
        // Registers the model as observable slot 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, matching the count of 1 passed to the base constructor.
                return handleModelChange((CardNearbyExpansionModel) object, fieldId);
        }
        return false;
    }
    public final boolean handleModelChange(CardNearbyExpansionModel Model, int fieldId) {
        // Only whole-object notifications (BR._all) mark the binding dirty. A notification for a
        // single property id returns false and leaves the views unchanged.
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
        int modelShowEmptySearch = 0;
        int modelShowNearbyEmptyText = 0;
        String modelMixCount = null;
        View.OnClickListener modelOnSelectAndroidViewsViewOnClickListener = null;

        synchronized(this) {
            // Copying and clearing the flags under the lock means a change flagged while this pass
            // runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardNearbyExpansionModel Model = mModel;

        // With flags 0x2 after construction, 0x2 & 0x3 is non-zero, so the model is read. With
        // flags 0, every view update is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read Model.showEmptySearch
                    modelShowEmptySearch = Model.getShowEmptySearch();
                    // read Model.showNearbyEmptyText
                    modelShowNearbyEmptyText = Model.getShowNearbyEmptyText();
                    // read Model.getMixCount(getRoot().getContext())
                    modelMixCount = Model.getMixCount(getRoot().getContext());


                    // read Model::onNewSearch
                    modelOnSelectAndroidViewsViewOnClickListener = (((mModelOnSelectAndroidViewsViewOnClickListener == null) ? (mModelOnSelectAndroidViewsViewOnClickListener = new OnClickListenerImpl()) : mModelOnSelectAndroidViewsViewOnClickListener).setValue(Model));
                }
        }
        // Also runs with a null model, so the views receive the defaults declared at the top of
        // this method.
        if ((dirtyFlags & 0x3L) != 0) {

            this.newSearchButton.setOnClickListener(modelOnSelectAndroidViewsViewOnClickListener);
            this.emptySearchGroup.setVisibility(modelShowEmptySearch);
            this.nearbyEmptyText.setVisibility(modelShowNearbyEmptyText);
            TextViewBindingAdapter.setText(this.mixCountText, modelMixCount);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public CardNearbyExpansionModel value;
        /**
         * Returning null for a null value lets the caller clear the view's listener within the
         * same expression.
         */
        public OnClickListenerImpl setValue(CardNearbyExpansionModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value cannot be null here, because a null value produces no listener at all.
            this.value.onNewSearch(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
