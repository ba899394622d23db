/*
 * Supplies TimeItem rows to BaseAdapter, building one SlotViewHolder per row from the
 * item_scheduler_time layout; click handling comes from BaseAdapter.
 */
package com.jalderex.scheduler.features.schedule.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalderex.scheduler.R
import com.jalderex.scheduler.base.BaseAdapter
import com.jalderex.scheduler.features.schedule.model.TimeItem

internal class SlotAdapter(items: List<TimeItem>, listener: BaseAdapter.BaseAdapterListener<TimeItem>) :
    BaseAdapter<SlotViewHolder, TimeItem>(items, listener) {

    /**
     * Inflates with attachToRoot false because the list attaches each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SlotViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_scheduler_time, parent, false)
    )
}
