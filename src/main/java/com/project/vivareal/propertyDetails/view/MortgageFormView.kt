/*
 * Keeps a mortgage form of three text fields (price, down payment and period) and controls whether
 * its calculate button is enabled. Setters write formatted text into the fields, and every text
 * edit runs a Validator that updates one of three flags shared inside initValidation. The button
 * is enabled only when all three flags are true. The down-payment minimum is derived from the
 * price and minDownPaymentPercent, so the price must be set before the percent, which then fills
 * the entry with that minimum.
 */
package com.project.vivareal.propertyDetails.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.project.vivareal.propertyDetails.R
import kotlinx.android.synthetic.main.view_mortgage_form.view.*
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class MortgageFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Example: a price of 300000 and a percent of 0.2 give a minimum of 60000. It is recomputed on
     * each read, so it follows edits to the price field.
     */
    private val minEntry: Float
        get() = price * minDownPaymentPercent

    var price: Float
        get() = priceView.currencyDouble.toFloat()
        set(value) = with (priceView) {
            // The value is truncated to an Int before formatting with two fixed fraction digits,
            // so 250000.9 is written as 250000 with zero decimals.
            val format = DecimalFormat("#.00")
            setText(format.format(value.toInt()))
        }

    var entry: Float
        get() = entryView.currencyDouble.toFloat()
        set(value) = with (entryView) {
            val format = DecimalFormat("#.00")
            val currency = value.toInt()
            // Values below the minimum are replaced: with a minimum of 60000, setting 50000 writes
            // 60000 with two decimals instead.
            if (currency >= minEntry)
                setText(format.format(currency))
            else
                setText(format.format(minEntry))
        }

    var period: Int
        get() = periodView.text.toString().toInt()
        set(value) = with (periodView) {
            setText(value.toString())
        }

    var minDownPaymentPercent = 0f
        set(value) {
            field = value
            // Setting entry to price times the percent writes exactly the minimum, and that text
            // change also re-runs the entry validation.
            entry = price * value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mortgage_form, this, true)
        initValidation()
    }

    private fun enableButton(isValid: Boolean) = with (calculateView) {
        isEnabled = isValid
    }

    private fun initValidation() {
        // The three flags start false, so the button stays disabled until each field has been
        // edited into a valid state.
        var priceViewIsValid = false
        var entryViewIsValid = false
        var periodViewIsValid = false

        Validator {
            priceViewIsValid = it
            // A price change moves the minimum, so the entry is rechecked against it here even
            // though the entry's own text did not change.
            entryViewIsValid = isEntryValid(entryView.text.toString().isNotEmpty())
            validateEntryView(entryViewIsValid)
            enableButton(priceViewIsValid && entryViewIsValid && periodViewIsValid)
        }.validate(priceView)

        Validator {
            entryViewIsValid = isEntryValid(it)
            validateEntryView(entryViewIsValid)
            enableButton(priceViewIsValid && entryViewIsValid && periodViewIsValid)
        }.validate(entryView)

        Validator {
            periodViewIsValid = it
            enableButton(priceViewIsValid && entryViewIsValid && periodViewIsValid)
        }.validate(periodView)
    }

    private fun isEntryValid(isValid: Boolean): Boolean {
        // Empty text is invalid without reading the amount; otherwise the amount must reach the
        // current minimum.
        return if (isValid) {
            entryView.currencyDouble.toFloat() >= minEntry
        } else false
    }

    private fun Validator.validate(editText: EditText?) {
        editText?.addTextChangedListener(this)
    }

    private fun validateEntryView(isValid: Boolean) = with (entryView) {
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        // The message shows the minimum in Brazilian real format, and a null error clears any
        // message already shown.
        error = if (!isValid) "Valor mínimo de ${currencyFormat.format(minEntry)}" else null
    }

    fun reset() {
        // Clearing these fields fires their watchers, which drop those flags to false and show the
        // minimum message on the entry; the price text is left as it was.
        entryView.setText("")
        periodView.setText("")
        footerViewGroup.visibility = View.VISIBLE
        enableButton(false)
    }

    /**
     * Reports only whether the text is non-empty after each edit; range checks are left to the
     * action.
     */
    class Validator(val action: (Boolean) -> Unit): TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            action(s.toString().isNotEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}
