package com.project.vivareal.core.ui.holders;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.R;

/**
 * The last row of the list while the next page loads.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(FragmentActivity activity, ViewGroup parent) {
        super(activity.getLayoutInflater().inflate(R.layout.property_list_loading_item, parent, false));
    }
}
