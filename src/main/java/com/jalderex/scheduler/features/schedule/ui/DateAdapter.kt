/*
 * Supplies DateItem rows to BaseAdapter, building one DateViewHolder per row from the
 * item_scheduler_date layout; item clicks, selectedPosition and selectItem used by
 * ScheduleFragment are inherited from BaseAdapter.
 */
package com.jalderex.scheduler.features.schedule.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalderex.scheduler.R
import com.jalderex.scheduler.base.BaseAdapter
import com.jalderex.scheduler.features.schedule.model.DateItem

internal class DateAdapter(items: List<DateItem>, listener: BaseAdapter.BaseAdapterListener<DateItem>) :
    BaseAdapter<DateViewHolder, DateItem>(items, listener) {

    /**
     * Inflates with attachToRoot false because the list attaches each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DateViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_scheduler_date, parent, false)
    )
}
