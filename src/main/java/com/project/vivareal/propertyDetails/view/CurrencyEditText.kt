package com.project.vivareal.propertyDetails.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The mortgage form's money field: its text holds an amount with two decimal places. */
class CurrencyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** The amount in units: the digits read as cents, so "500000.00" and "500.000,00" both give 500000.0. */
    val currencyDouble: Double
        get() = text.toString().filter { it.isDigit() }.toDoubleOrNull()?.div(100) ?: 0.0
}
