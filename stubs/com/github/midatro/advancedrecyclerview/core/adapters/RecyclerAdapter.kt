// Stand-in for RecyclerAdapter of the advancedrecyclerview library (com.github.midatro; not served by
// the registry). Only what the app calls: a RecyclerView adapter whose subclass gives the items and
// makes and binds each row's view; a click on a row toggles its position among the selected ones.
package com.github.midatro.advancedrecyclerview.core.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.midatro.advancedrecyclerview.core.views.BaseViewHolder

abstract class RecyclerAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val selected = linkedSetOf<Int>()

    abstract fun items(): List<Any?>

    abstract fun createItemView(parent: ViewGroup, viewType: Int): View

    abstract fun bindItemView(view: View, position: Int)

    override fun getItemCount(): Int = items().size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(createItemView(parent, viewType)).also { holder -> bindClick(holder) { it.layoutPosition } }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = bindItemView(holder.rootView, position)

    open fun bindClick(viewHolder: BaseViewHolder, clickPosition: (BaseViewHolder) -> Int) {
        viewHolder.rootView.setOnClickListener {
            val position = clickPosition(viewHolder)
            if (position != RecyclerView.NO_POSITION) toggleSelection(position)
        }
    }

    fun selectedPositions(): Collection<Int> = selected.toList()

    open fun toggleSelection(position: Int) {
        if (!selected.remove(position)) selected.add(position)
    }
}
