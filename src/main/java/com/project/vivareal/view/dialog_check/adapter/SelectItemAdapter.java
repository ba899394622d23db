/*
 * RecyclerView adapter that renders SelectItemBase entries as either title rows or plain
 * selectable rows. getItemViewType maps TITLE mode to type 1 and every other mode to 0, and
 * onCreateViewHolder and onBindViewHolder choose the matching holder from that same number. Each
 * bind passes item::setSelected, so a row's checked changes are written back to the item.
 */
package com.project.vivareal.view.dialog_check.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.databinding.AdapterSelectItemBinding;
import com.project.vivareal.databinding.AdapterSelectItemTitleBinding;
import com.project.vivareal.pojos.SelectItemBase;

import java.util.ArrayList;

public class SelectItemAdapter<T extends SelectItemBase> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<T> items;

    public SelectItemAdapter() {
        items = new ArrayList<>();
    }

    public void setItems(ArrayList<T> items) {
        ArrayList<T> newItems = items;
        // A null list clears the adapter instead of failing; otherwise the given elements replace
        // the current ones and the whole list is redrawn.
        if (items == null) {
            newItems = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        switch (item.getMode()) {
            case TITLE:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        // The casts rely on the holder having been created for the same view type; for example,
        // items [title, a] give types 1 and 0.
        if (getItemViewType(position) != 1) {
            ((SelectItemHolder)holder).bind(item, item::setSelected);
        } else {
            ((SelectItemTitleHolder)holder).bind(item, item::setSelected);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            AdapterSelectItemBinding binding = AdapterSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SelectItemHolder(binding);
        } else {
            AdapterSelectItemTitleBinding binding = AdapterSelectItemTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SelectItemTitleHolder(binding);
        }
    }
}
