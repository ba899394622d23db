/*
 * Turns a flat list into a sectioned list by grouping models with a selector and putting one
 * header row before each group. Raw positions count headers, while item positions index the
 * grouped list, and every override converts between the two by walking the section sizes. Rows
 * only make sense after setItems has run, since it builds both the section map and the item list.
 */
package com.project.vivareal.npv.filter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.midatro.advancedrecyclerview.core.adapters.RecyclerAdapter
import com.github.midatro.advancedrecyclerview.core.views.BaseViewHolder

abstract class RecyclerSectionAdapter<SECTION : Comparable<in SECTION>, MODEL>(
        section: (MODEL) -> SECTION
) : RecyclerAdapter() {

    private var sectionSelector: (MODEL) -> SECTION = section
    /**
     * groupBy keeps keys in first-appearance order, which fixes the section order.
     */
    private var sectionItems: Map<SECTION, List<MODEL>> = emptyMap()

    private var items: List<MODEL> = mutableListOf()

    private fun groupBySection(items: List<MODEL>, section: (MODEL) -> SECTION) {
        sectionItems = items.groupBy(section)
    }

    @Suppress("UNCHECKED_CAST")
    override fun items() = items as List<Any?>

    override fun getItemCount(): Int {
        return super.getItemCount() + getSectionCount()
    }

    override fun getItemId(position: Int): Long {
        return if (isSectionHeader(position)) {
            // Counts down from Long.MAX_VALUE by section index, so each header gets an id of its
            // own.
            Long.MAX_VALUE - getSectionIndex(position)
        } else {
            super.getItemId(toItemPosition(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isSectionHeader(position)) {
            SECTION_TYPE
        } else {
            super.getItemViewType(toItemPosition(position))
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        return when (i) {
            SECTION_TYPE -> BaseViewHolder(createSectionView(parent, i))
            else -> super.onCreateViewHolder(parent, i)
        }
    }

    final override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        if (isSectionHeader(i)) {
            bindSectionView(holder.rootView, getSectionIndex(i))
        } else {
            super.onBindViewHolder(holder, toItemPosition(i))
        }
    }

    private fun getSectionCount() : Int = sectionItems.count()

    private fun getSections() : List<SECTION> = sectionItems.keys.toList()

    fun getSectionAt(index:Int) : SECTION? = getSections()[index]

    private fun getItemCountInSection(section:Int) : Int = sectionItems[getSectionAt(section)]?.size ?: 0

    /**
     * The header of section i sits after i earlier headers and the items of earlier sections; with
     * sections of 2 and 3 items, the headers are at 0 and 3.
     */
    fun isSectionHeader(position: Int) : Boolean {
        var offset = 0
        for (i in 0 until getSectionCount()) {
            when {
                position == offset -> return true
                position < offset -> return false
            }
            offset += getItemCountInSection(i) + 1
        }
        return false
    }

    /**
     * Removes sections from the source [position].
     *
     * @param position The starting position
     */
    private fun toItemPosition(position: Int): Int {
        // Subtracts every header at or before position; raw 4 in the 2-and-3 layout gives item 2.
        // A header maps to NO_POSITION.
        return when {
            isSectionHeader(position) -> RecyclerView.NO_POSITION
            else -> {
                var offset = position
                (0..position).filter {
                    isSectionHeader(it)
                }.forEach {
                    offset--
                }
                offset
            }
        }
    }

    /**
     * Compute the raw source [position] from an item [position].
     * Sections are added to the source [position].
     *
     * @param position The starting position
     */
    fun toRawPosition(position: Int): Int {
        // Walks forward and skips each header it meets; item 2 passes the headers at 0 and 3 and
        // becomes raw 4.
        var offset = 0
        (0..position).forEach {
            if (isSectionHeader(it + offset)) {
                offset++
            }
        }
        return position + offset
    }

    /**
     * Returns the section whose header or items cover position; raw 3 lies past section 0's range
     * 0 to 2, so it returns 1.
     */
    private fun getSectionIndex(position: Int) : Int  {
        var index = 0
        var offset = 0
        for (i in 0 until getSectionCount()) {
            offset += getItemCountInSection(i)
            when {
                position <= offset -> return index
            }
            index++
            offset++
        }
        return index
    }

    final override fun bindClick(viewHolder: BaseViewHolder, clickPosition: (BaseViewHolder) -> Int) {
        super.bindClick(viewHolder) {
            // The base adapter receives item positions, not raw layout positions.
            toItemPosition(it.layoutPosition)
        }
    }

    final override fun toggleSelection(i: Int) {
        // Selected positions are item indices, so rows are redrawn at their raw positions both
        // before and after the toggle.
        selectedPositions().forEach { notifyItemChanged(toRawPosition(it)) }
        super.toggleSelection(i)
        notifyItemChanged(toRawPosition(i))
    }

    abstract fun createSectionView(group: ViewGroup, i: Int): View
    abstract fun bindSectionView(sectionView: View, index: Int)

    open fun setItems(value: List<MODEL>) {
        groupBySection(value, sectionSelector)

        // Reorders the items into section order so that item positions line up with the header
        // layout.
        items = sectionItems.values.flatten()

        notifyDataSetChanged()
    }

    companion object {
        private const val SECTION_TYPE = 222
    }
}
