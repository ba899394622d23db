/*
 * Holds one location row of the search results. Setup wraps the location, whether the delete
 * button shows and both listeners into one model, which the row's bound layout reads.
 */
package com.project.vivareal.core.ui.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.common.SearchListener;
import com.project.vivareal.core.databinding.AdapterSearchResultItemBinding;
import com.project.vivareal.pojos.SearchItemModel;
import com.project.vivareal.pojos.SearchLocation;

public class SearchItemViewHolder extends RecyclerView.ViewHolder {

    public AdapterSearchResultItemBinding binding;

    public SearchItemViewHolder(AdapterSearchResultItemBinding mBinding) {
        super(mBinding.getRoot());
        this.binding = mBinding;
    }

    public void setup(SearchLocation location, boolean showBtnDelete, SearchListener.ClickListener clickListener,
                      SearchListener.DeleteListener deleteListener) {
        // Each setup binds a new model in place of the old one, so a recycled row shows only its
        // latest location and listeners.
        binding.setModel(new SearchItemModel(location, showBtnDelete, clickListener, deleteListener));
    }
}
