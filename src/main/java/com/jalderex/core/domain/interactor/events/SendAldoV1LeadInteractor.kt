/*
 * Forwards a lead body, listing type and reference to the V1 repository as they are, with no
 * consent or message handling, and returns its Single.
 */
package com.jalderex.core.domain.interactor.events

import com.google.gson.JsonObject
import com.jalderex.core.domain.repository.AldoV1Repository

import io.reactivex.Single

class SendAldoV1LeadInteractor(private val aldoRepository: AldoV1Repository) {

    fun execute(
        body: JsonObject,
        listingType: String,
        reference: String,
    ): Single<String> = aldoRepository.sendV1Lead(body, listingType, reference)

}
