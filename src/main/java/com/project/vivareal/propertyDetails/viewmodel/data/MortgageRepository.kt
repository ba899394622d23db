/*
 * Turns the blocking mortgage simulation call into a Single that runs only when subscribed.
 */
package com.project.vivareal.propertyDetails.viewmodel.data

import com.project.vivareal.propertyDetails.viewmodel.model.Simulation
import com.project.vivareal.propertyDetails.viewmodel.model.SimulationParams
import io.reactivex.Single
import org.koin.java.KoinJavaComponent

class MortgageRepository {

    private val service: MortgageService by KoinJavaComponent.inject(MortgageService::class.java)

    /**
     * fromCallable runs the network call at subscription, on the subscriber's scheduler. An
     * exception it throws reaches onError.
     */
    fun getSimulationResult(params: SimulationParams): Single<Simulation> = Single.fromCallable { service.simulate(params) }
}
