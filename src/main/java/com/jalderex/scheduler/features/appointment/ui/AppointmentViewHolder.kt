/*
 * Shows one AppointmentItem in a list row and switches the row's controls and status label by
 * appointment status. bind fills the texts and image, wires the two buttons, then hands off to one
 * show method chosen by status. A button tap switches the row to its loading state before it calls
 * the listener, and the row stays that way until bind runs again. Every view lookup is nullable,
 * so a themed layout can leave out any of these ids and that part is skipped.
 */
package com.jalderex.scheduler.features.appointment.ui

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jalderex.scheduler.R
import com.jalderex.scheduler.base.BaseViewHolder
import com.jalderex.scheduler.data.model.StatusType
import com.jalderex.scheduler.ext.setVisible
import com.jalderex.scheduler.features.appointment.model.AppointmentItem

internal class AppointmentViewHolder (itemView: View, private val listener: AppointmentAdapter.AppointmentListAdapterListener) :
    BaseViewHolder<AppointmentItem>(itemView) {

    /**
     * Nullable lookups: each use below goes through ?., so a missing id means the matching value
     * is simply not shown.
     */
    private val imageView = itemView.findViewById<ImageView?>(R.id.imageView)
    private val addressView = itemView.findViewById<TextView?>(R.id.addressView)
    private val codeView = itemView.findViewById<TextView?>(R.id.codeView)
    private val priceView = itemView.findViewById<TextView?>(R.id.priceView)
    private val titleView = itemView.findViewById<TextView?>(R.id.titleView)
    private val statusView = itemView.findViewById<TextView?>(R.id.statusView)
    private val confirmButton = itemView.findViewById<View?>(R.id.confirmButton)
    private val cancelButton = itemView.findViewById<View?>(R.id.cancelButton)
    private val itemLoadingView = itemView.findViewById<View?>(R.id.itemLoadingView)

    override fun bind(item: AppointmentItem) {
        codeView?.text = item.code
        // Holders are reused, so flags are reset to 0 here; otherwise a row last bound as canceled
        // would keep its strike-through. This clears every paint flag, not only the strike-through
        // one.
        priceView?.paintFlags = 0
        priceView?.text = item.price

        addressView?.paintFlags = 0
        addressView?.text = item.address

        titleView?.paintFlags = 0
        titleView?.text = item.title

        // Listeners are set again on each bind so that the lambda captures the item currently
        // shown, not one from an earlier binding.
        confirmButton?.setOnClickListener {
            showLoading()
            listener.onConfirm(item)
        }
        cancelButton?.setOnClickListener {
            showLoading()
            listener.onCancel(item)
        }
        imageView?.let {
            Glide.with(it).load(item.image).centerCrop().into(it)
        }
        // Clears a loading state left by a tap on a row that is now being rebound.
        itemLoadingView?.setVisible(false)
        // Any status other than the three listed is drawn as canceled.
        when (item.status) {
            StatusType.SCHEDULED -> showScheduled(item.alreadyConfirmed)
            StatusType.CONFIRMED -> showConfirmed()
            StatusType.COMPLETED -> showCompleted()
            else -> showCanceled()
        }
    }

    /**
     * Hides both buttons while the listener's request is in flight, so a second tap cannot be sent
     * from this row.
     */
    private fun showLoading() {
        itemLoadingView?.setVisible(true)
        confirmButton?.setVisible(false)
        cancelButton?.setVisible(false)
    }

    /**
     * showConfirm receives alreadyConfirmed. For example, true hides the confirm button and leaves
     * only cancel, while false shows both.
     */
    private fun showScheduled(showConfirm: Boolean) {
        confirmButton?.setVisible(!showConfirm)
        cancelButton?.setVisible(true)
        cancelButton?.isEnabled = true
        statusView?.text = statusView?.context?.getString(R.string.waiting)
        statusView?.background = ContextCompat.getDrawable(statusView?.context!!, R.drawable.bg_status_pending)
        statusView?.setTextColor(ContextCompat.getColor(statusView?.context!!, R.color.pending))
    }

    private fun showConfirmed() {
        confirmButton?.setVisible(false)
        cancelButton?.setVisible(true)
        cancelButton?.isEnabled = true
        statusView?.text = statusView?.context?.getString(R.string.confirmed)
        statusView?.background = ContextCompat.getDrawable(statusView?.context!!, R.drawable.bg_status_confirmed)
        statusView?.setTextColor(ContextCompat.getColor(statusView?.context!!, R.color.completed))
    }

    private fun showCompleted() {
        confirmButton?.setVisible(false)
        cancelButton?.setVisible(false)
    }

    private fun showCanceled() {
        confirmButton?.setVisible(false)
        cancelButton?.setVisible(false)
        statusView?.text = statusView?.context?.getString(R.string.canceled)
        statusView?.background = ContextCompat.getDrawable(statusView?.context!!, R.drawable.bg_status_canceled)
        statusView?.setTextColor(ContextCompat.getColor(statusView?.context!!, R.color.canceled))
        // ORs the strike-through bit into the current flags, which bind reset to 0 earlier, so
        // price, address and title appear crossed out.
        priceView?.paintFlags = (priceView?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
        addressView?.paintFlags = (addressView?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
        titleView?.paintFlags = (titleView?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
    }

}
