/*
 * Shows a data-bound result row whose binding root is the item view. Each setup call builds a new
 * SearchButtonModel from the expander's title and the given click listener, and sets it on the
 * binding.
 */
package com.project.vivareal.core.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.databinding.AdapterSearchResultButtonMoreBinding;
import com.project.vivareal.core.ui.views.ButtonExpander;
import com.project.vivareal.pojos.SearchButtonModel;

public class SearchButtonViewHolder extends RecyclerView.ViewHolder {

    public AdapterSearchResultButtonMoreBinding binding;

    public SearchButtonViewHolder(AdapterSearchResultButtonMoreBinding mBinding) {
        super(mBinding.getRoot());
        this.binding = mBinding;
    }

    public void setup(ButtonExpander expander, View.OnClickListener onClick){
        SearchButtonModel model = new SearchButtonModel();
        model.setTitle(expander.getTitle());
        model.setClick(onClick);

        binding.setModel(model);
    }
}
