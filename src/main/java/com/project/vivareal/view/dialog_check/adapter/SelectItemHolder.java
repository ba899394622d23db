/*
 * ViewHolder for plain selectable rows. Each bind wraps the item in a fresh SelectItemModel on the
 * data binding, and the holder is marked non-recyclable, so RecyclerView does not reuse it for
 * other positions.
 */
package com.project.vivareal.view.dialog_check.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.databinding.AdapterSelectItemBinding;
import com.project.vivareal.pojos.SelectItemBase;

public class SelectItemHolder extends RecyclerView.ViewHolder {

    public AdapterSelectItemBinding binding;

    public SelectItemHolder(AdapterSelectItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        setIsRecyclable(false);
    }

    public void bind(SelectItemBase item, SelectItemModel.OnCheckedChangeListener listener) {
            binding.setItem(new SelectItemModel(item, listener));
    }
}
