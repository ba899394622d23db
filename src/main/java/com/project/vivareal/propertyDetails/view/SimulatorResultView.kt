/*
 * A ConstraintLayout that inflates the simulator result layout into itself and fills its labels
 * from a SimulationResult through bind. It also wires two buttons: one opens a URL from string
 * resources through Util.customIntentTab, and the other runs a listener the caller supplies.
 */
package com.project.vivareal.propertyDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.project.vivareal.core.common.Util
import com.project.vivareal.propertyDetails.R
import com.project.vivareal.propertyDetails.viewmodel.model.SimulationResult
import kotlinx.android.synthetic.main.simulator_result_view.view.*

class SimulatorResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching the children to this view lets the synthetic label and button references
        // resolve, so the inflation must come before the click listener below.
        LayoutInflater.from(context).inflate(R.layout.simulator_result_view, this, true)

        button_open_simulator.setOnClickListener { openSimulator() }
    }

    fun bind(result: SimulationResult) {
        label_financed_amount.text = result.financedAmount
        label_interest_rate.text = result.interestRate
        label_first_installment_value.text = result.firstInstallment
        label_last_installment_value.text = result.lastInstallment
        label_mensal_income_value.text = result.mensalIncomes
    }

    fun openSimulator() {
        Util.customIntentTab(context, context.getString(R.string.santander_url))
    }

    // Each call replaces the listener set by the previous call on the new-simulation button.
    fun setNewSimulationListener(listener: () -> Unit) {
        button_new_simulation.setOnClickListener { listener.invoke() }
    }
}
