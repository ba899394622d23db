/*
 * Binds one DateItem to its row, showing the weekday label and day number and enabling the row
 * only for an available date. An unavailable date also gets a strike-through on both labels, and
 * an available one has it cleared on every bind.
 */
package com.jalderex.scheduler.features.schedule.ui

import android.graphics.Paint
import android.view.View
import com.jalderex.scheduler.base.BaseViewHolder
import com.jalderex.scheduler.features.schedule.model.DateItem
import kotlinx.android.synthetic.main.item_scheduler_date.view.*

internal class DateViewHolder(itemView: View) : BaseViewHolder<DateItem>(itemView) {

    override fun bind(item: DateItem) = with (itemView) {
        dayWeekView.text = item.weekDay
        // The day number shows whatever date's toString returns, so its format follows that type.
        dayView.text = item.date.toString()
        dayRootView.isEnabled = item.isAvailable

        if (!item.isAvailable) {
            // OR-ing adds only the strike-through bit and keeps any other paint flags the TextView
            // already had.
            dayWeekView.paintFlags = dayWeekView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            dayView.paintFlags = dayView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Recycled views may still carry the strike-through of an unavailable day
            dayWeekView.paintFlags = dayWeekView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            dayView.paintFlags = dayView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
