/*
 * Binds one TimeItem to its row. It shows the zero-padded time, a status string for available or
 * busy, and enables the row only when available. A busy slot also gets a strike-through on its
 * time.
 */
package com.jalderex.scheduler.features.schedule.ui

import android.graphics.Paint
import android.view.View
import com.jalderex.scheduler.R
import com.jalderex.scheduler.base.BaseViewHolder
import com.jalderex.scheduler.features.schedule.model.TimeItem
import kotlinx.android.synthetic.main.item_scheduler_time.view.*

internal class SlotViewHolder(itemView: View) : BaseViewHolder<TimeItem>(itemView) {

    override fun bind(item: TimeItem) = with (itemView) {
        // Left-pads to five characters, so "9:30" becomes "09:30" and "10:00" stays unchanged.
        priceView.text = item.time.padStart(5, '0')
        statusView.text = if (item.isAvailable) {
            context.getString(R.string.available)
        } else {
            context.getString(R.string.busy)
        }
        timeRootView.isEnabled = item.isAvailable

        // Assigning rather than OR-ing resets the flags to anti-aliasing alone, which drops any
        // strike-through left from an earlier bind of this reused holder before it is added again
        // for busy slots.
        priceView.paintFlags = Paint.ANTI_ALIAS_FLAG
        if (!item.isAvailable) {
            priceView.paintFlags = priceView.paintFlags  or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
