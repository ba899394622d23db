/*
 * Holder for one item view; BaseAdapter calls bind with the item at each position.
 */
package com.jalderex.scheduler.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
