/*
 * Shows a RecyclerView inside an AlertDialog, fills it from UnitTypeSelectorViewModel's state and,
 * on OK, publishes the adapter's selection map values through getSelectedRules. setInitialRules
 * writes into the adapter's map directly, and the adapter exists from construction, so it may run
 * before the dialog is shown.
 */
package com.project.vivareal.npv.filter

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.core.domain.entity.filters.FilterRule
import com.project.vivareal.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Unit types grouped by usage type, each with a checkbox; OK hands the checked rules on.
 */
class UnitTypeSelectorDialogFragment : DialogFragment() {

    private val viewModel: UnitTypeSelectorViewModel by viewModel()
    private val adapter = UnitTypeAdapter()
    private val selectedRules = MutableLiveData<List<FilterRule>>()

    fun setInitialRules(rules: List<FilterRule>) {
        // Keyed by name and usage type, so one name under two usage types gives two entries; a
        // repeated key keeps the last rule.
        rules.forEach { adapter.getSelectedValues()[Pair(it.name, it.usageType)] = it }
    }

    fun getSelectedRules(): LiveData<List<FilterRule>> = selectedRules

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Observed with the fragment as owner, then loaded just below, so the first Loading and
        // the result both arrive here.
        viewModel.state.observe(this) { state ->
            when (state) {
                is FilterRulesStates.FilterRulesData -> adapter.setItems(state.filterRules)
                is FilterRulesStates.Error -> {
                    Toast.makeText(requireContext(), R.string.generic_error_loading_search, Toast.LENGTH_LONG).show()
                    // An error closes the dialog without publishing any selection.
                    dismiss()
                }
                else -> Unit
            }
        }
        viewModel.loadFilterRules()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.unit_type_selector_title)
            .setView(list)
            .setPositiveButton(R.string.label_ok) { _, _ -> selectedRules.value = adapter.getSelectedValues().values.toList() }
            .create()
    }
}
