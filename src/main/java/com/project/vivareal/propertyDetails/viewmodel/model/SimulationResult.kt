package com.project.vivareal.propertyDetails.viewmodel.model

/** A simulation as the result view shows it, every value already formatted. */
data class SimulationResult(
    val financedAmount: String,
    val interestRate: String,
    val firstInstallment: String,
    val lastInstallment: String,
    val mensalIncomes: String
)
