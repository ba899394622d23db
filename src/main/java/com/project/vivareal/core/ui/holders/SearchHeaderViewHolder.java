/*
 * Holds a data-bound header row whose root is the item view; each setup call wraps the title in a
 * new SearchHeaderModel and sets it on the binding.
 */
package com.project.vivareal.core.ui.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.databinding.AdapterSearchResultHeaderBinding;
import com.project.vivareal.pojos.SearchHeaderModel;

public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

    public AdapterSearchResultHeaderBinding binding;

    public SearchHeaderViewHolder(AdapterSearchResultHeaderBinding mBinding) {
        super(mBinding.getRoot());
        this.binding = mBinding;
    }

    public void setup(String title){
        binding.setModel(new SearchHeaderModel(title));
    }
}
