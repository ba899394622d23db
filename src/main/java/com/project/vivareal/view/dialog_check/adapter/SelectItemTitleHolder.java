/*
 * ViewHolder for title rows, built like SelectItemHolder but left recyclable; each bind puts a new
 * SelectItemModel with the item and checked listener onto its binding.
 */
package com.project.vivareal.view.dialog_check.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.databinding.AdapterSelectItemTitleBinding;
import com.project.vivareal.pojos.SelectItemBase;

public class SelectItemTitleHolder extends RecyclerView.ViewHolder {

    public AdapterSelectItemTitleBinding binding;

    public SelectItemTitleHolder(AdapterSelectItemTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(SelectItemBase item, SelectItemModel.OnCheckedChangeListener listener) {
            binding.setItem(new SelectItemModel(item, listener));
    }

}
