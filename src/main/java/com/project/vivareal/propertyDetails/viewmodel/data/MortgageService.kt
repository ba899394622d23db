/*
 * Declares the mortgage simulation endpoint, with the parameters sent as the POST request body.
 */
package com.project.vivareal.propertyDetails.viewmodel.data

import com.project.vivareal.propertyDetails.viewmodel.model.Simulation
import com.project.vivareal.propertyDetails.viewmodel.model.SimulationParams
import retrofit.http.Body
import retrofit.http.POST

/** The mortgage simulation server. */
interface MortgageService {
    /**
     * Returns the parsed body directly, so the call blocks its thread. MortgageRepository wraps it
     * in a Single.
     */
    @POST("/v1/simulation")
    fun simulate(@Body params: SimulationParams): Simulation
}
