/*
 * Binds a SearchItemModel to a search-result row: the title and subtitle texts, the visibility of
 * a second image, and two click listeners. setModel (also reached through setVariable) registers
 * the model as observed field 0, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the flags under the lock, reads the model
 * once if either bit is set, and pushes the values into the views. The two listener classes hold
 * the current model so a click calls its onClick or delete.
 */
package com.project.vivareal.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.project.vivareal.core.BR;
import com.project.vivareal.core.R;
import com.project.vivareal.pojos.SearchItemModel;

public class AdapterSearchResultItemBindingImpl extends AdapterSearchResultItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only img_first gets an id entry; it lands in slot 4 of the bindings array, which the
        // constructor casts as the first AppCompatImageView.
        sViewsWithIds.put(R.id.img_first, 4);
    }
    // views
    public final LinearLayout rootLayout;
    // variables
    public OnClickListenerImpl mModelOnClickAndroidViewsViewOnClickListener;
    public OnClickListenerImpl1 mModelDeleteAndroidViewsViewOnClickListener;

    public AdapterSearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into an array of 5 slots: slot 0 is the root, slot 4
        // is img_first, and slots 1 to 3 hold the tagged views passed on below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AdapterSearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding may register; only the model, at
        // index 0, is ever registered.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views; setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.secondImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Starts in the 0x2 state so the first executeBindings writes every view, even if no model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; either bit alone triggers
                // the same full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, since the constructor leaves 0x2 set until the
            // first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.model, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((SearchItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SearchItemModel Model) {
        // Moves the field-0 observation to the new model, so notifications from the previous model
        // no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anyone observing this binding's model property hear about the swap.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the model registered in setModel; no other index is registered, so
                // everything else returns false.
                return handleModelChange((SearchItemModel) object, fieldId);
        }
        return false;
    }
    public final boolean handleModelChange(SearchItemModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty; a single-property
        // notification returns false and leaves the flags, so the row refreshes only on a full
        // notification or a new model.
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
        String modelTitle = null;
        String modelSubtitle = null;
        int modelShowBtnDelete = 0;
        View.OnClickListener modelOnClickAndroidViewsViewOnClickListener = null;
        View.OnClickListener modelDeleteAndroidViewsViewOnClickListener = null;

        synchronized(this) {
            // Snapshot and reset under the lock, so a change arriving while views are being
            // written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchItemModel Model = mModel;

        // 0x3 covers both the model bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults above stand: null texts, null listeners and
                // visibility 0, which as a View constant is VISIBLE.
                if (Model != null) {
                    // read Model.title
                    modelTitle = Model.getTitle();
                    // read Model.subtitle
                    modelSubtitle = Model.getSubtitle();
                    // read Model.isShowBtnDelete()
                    modelShowBtnDelete = Model.isShowBtnDelete();
                    // read Model::onClick
                    modelOnClickAndroidViewsViewOnClickListener = (((mModelOnClickAndroidViewsViewOnClickListener == null) ? (mModelOnClickAndroidViewsViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickAndroidViewsViewOnClickListener).setValue(Model));
                    // read Model::delete
                    modelDeleteAndroidViewsViewOnClickListener = (((mModelDeleteAndroidViewsViewOnClickListener == null) ? (mModelDeleteAndroidViewsViewOnClickListener = new OnClickListenerImpl1()) : mModelDeleteAndroidViewsViewOnClickListener).setValue(Model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener from the null-model case removes whatever listener an earlier bind
            // set.
            this.rootLayout.setOnClickListener(modelOnClickAndroidViewsViewOnClickListener);
            this.secondImage.setOnClickListener(modelDeleteAndroidViewsViewOnClickListener);
            // isShowBtnDelete returns an int that is used directly as the View visibility
            // constant.
            this.secondImage.setVisibility(modelShowBtnDelete);
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public SearchItemModel value;
        /**
         * Returns null for a null model so the view gets no listener; otherwise the same cached
         * instance, now holding the new model, is reused on every rebind.
         */
        public OnClickListenerImpl setValue(SearchItemModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the row click to the model captured at the last bind.
            this.value.onClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public SearchItemModel value;
        public OnClickListenerImpl1 setValue(SearchItemModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the second image's click to the model's delete.
            this.value.delete(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
