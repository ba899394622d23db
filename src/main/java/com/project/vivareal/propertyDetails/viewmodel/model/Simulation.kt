package com.project.vivareal.propertyDetails.viewmodel.model

/** The mortgage server's answer: every monthly instalment, first to last. */
data class Simulation(val installments: List<Double>)
