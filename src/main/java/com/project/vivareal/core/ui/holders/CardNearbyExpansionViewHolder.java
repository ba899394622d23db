/*
 * Shows a data-bound nearby-expansion row whose root view is the item view. Each setup call builds
 * a new CardNearbyExpansionModel from the distance, property total and click listener, and sets it
 * on the binding.
 */
package com.project.vivareal.core.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.databinding.AdapterNearbyExpansionBinding;
import com.project.vivareal.core.ui.viewModels.CardNearbyExpansionModel;

public class CardNearbyExpansionViewHolder extends RecyclerView.ViewHolder {

    public AdapterNearbyExpansionBinding mBinding;

    public CardNearbyExpansionViewHolder(AdapterNearbyExpansionBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void setup(int distance, int totalProperties, View.OnClickListener onClick){
        mBinding.setModel(new CardNearbyExpansionModel(distance, totalProperties, onClick));
    }
}
