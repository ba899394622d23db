/*
 * Binds a fixed list of items into RecyclerView holders and tracks one selected row. A tap calls
 * selectItem, which notifies the listener, marks the tapped view as selected and rebinds the
 * previously selected row so that onBindViewHolder clears its flag.
 */
package com.jalderex.scheduler.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : BaseViewHolder<T>, T>(
    val items: List<T>,
    private val listener: BaseAdapterListener<T>?
) : RecyclerView.Adapter<VH>() {

    interface BaseAdapterListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    // -1 while no item has been selected
    var selectedPosition = -1
        private set
    private lateinit var recyclerView: RecyclerView

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener { selectItem(position) }

        holder.bind(items[position])
    }

    /**
     * The adapter must be attached to a RecyclerView first, because recyclerView is lateinit.
     * Tapping the row that is already selected still calls the listener but triggers no rebind.
     */
    fun selectItem(position: Int) {
        listener?.onItemClick(items[position], position)

        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        holder?.itemView?.isSelected = true

        if (position != selectedPosition) {
            notifyItemChanged(selectedPosition)
            selectedPosition = position
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
