/*
 * Shows filter rules in sections by usage type, with headers labelled from a fixed map and one
 * checkbox row per rule. All item views share one selection map keyed by rule name and usage type.
 */
package com.project.vivareal.npv.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalderex.core.domain.entity.filters.FilterRule
import com.project.vivareal.R

class UnitTypeAdapter :
        RecyclerSectionAdapter<String, FilterRule>(
                section = { rule -> rule.usageType!! }
        ) {

    private val labels = mapOf(
            "UsageType_NONE" to "Todos",
            "RESIDENTIAL" to "Residencial",
            "COMMERCIAL" to "Comercial"
    )

    // The same name under two usage types counts as two separate selections.
    private var selectedValues = mutableMapOf<Pair<String?, String?>, FilterRule>()

    override fun createItemView(parent: ViewGroup, i: Int): View {
        val context = parent.context
        return UnitTypeItemView(context)
    }

    override fun bindItemView(view: View, i: Int) {
        if (view is UnitTypeItemView) {
            val viewModel = items()[i] as FilterRule
            view.selectedValues = selectedValues
            view.bindFilterRule(viewModel)
        }
    }

    override fun createSectionView(group: ViewGroup, i: Int): View {
        val itemView = LayoutInflater.from(group.context)
                .inflate(R.layout.unit_type_section_item, group, false)
        return itemView
    }

    override fun bindSectionView(sectionView: View, index: Int) {
        val usage = getSectionAt(index)

        (sectionView as TextView).text = labels[usage]
    }

    // Returns the live map, so callers see later checkbox changes.
    fun getSelectedValues() = selectedValues
}
