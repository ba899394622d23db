/*
 * Row view that shows one filter rule as a checkbox whose state is read from and written to a
 * selection map shared by its adapter.
 */
package com.project.vivareal.npv.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.jalderex.core.domain.entity.filters.FilterRule
import com.project.vivareal.R
import kotlinx.android.synthetic.main.unit_type_list_item.view.*

class UnitTypeItemView @JvmOverloads constructor( context: Context,
                                                 attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0):
        RelativeLayout(context, attrs, defStyleAttr) {

    // While this is null, rows show unchecked and checks are not recorded.
    var selectedValues: MutableMap<Pair<String?, String?>, FilterRule>? = null
    lateinit var mFilterRule: FilterRule

    init {
        LayoutInflater.from(context).inflate(R.layout.unit_type_list_item, this, true)
    }

    fun bindFilterRule(filterRule: FilterRule) {
        mFilterRule = filterRule
        cbUnitType.text = filterRule.name
        // Removing the listener first keeps the isChecked update below from writing this rule, or
        // a recycled row's old rule, into the map.
        cbUnitType.setOnCheckedChangeListener(null)
        cbUnitType.isChecked = isSelected(filterRule)
        cbUnitType.setOnCheckedChangeListener { _, isChecked ->
            val rule = mFilterRule
            // The rule is read when the box changes, so a rebound row records its current rule.
            if (isChecked) {
                selectedValues?.put(Pair(rule.name, rule.usageType) , mFilterRule)
            } else {
                selectedValues?.remove(Pair(rule.name, rule.usageType))
            }
        }
    }

    private fun isSelected(value: FilterRule): Boolean = selectedValues?.contains(Pair(value.name, value.usageType)) ?: false
}
