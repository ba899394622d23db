package com.project.vivareal.propertyDetails.viewmodel.model

/** What the mortgage server simulates: the number of monthly instalments, the yearly rate (percent) and the amount financed. */
data class SimulationParams(val installments: Int, val interestRate: Float, val mortgage: Float)
