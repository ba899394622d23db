/*
 * Sends a lead for a listing through the Aldo repository. When consent was given, it first adds a
 * privacy opt-in object to the body. It then passes the "message" field through
 * formatToHtmlOrReturnOriginal before the send.
 */
package com.jalderex.core.domain.interactor.events

import com.google.gson.JsonObject
import com.jalderex.core.domain.ext.formatToHtmlOrReturnOriginal
import com.jalderex.core.domain.repository.AldoRepository

import io.reactivex.Single

class SendAldoLeadInteractor(private val aldoRepository: AldoRepository) {

    fun execute(
        body: JsonObject,
        userConsent: Boolean?,
        listingType: String,
        listingId: String,
    ): Single<String> {

        // Only an explicit true adds the opt-in, while false and null leave the body as it was.
        // The add writes into the caller's JsonObject, so the caller sees the new field too.
        userConsent
            ?.takeIf { it }
            ?.let {
                body.add(
                    "privacyTermsOptIn",
                    JsonObject().apply {
                        // Since takeIf lets only true through, accepted is always true and the
                        // version label is fixed.
                        addProperty("accepted", it)
                        addProperty("version", "v2")
                    }
                )
            }

        // Applied after the opt-in step; it returns a copy, and that copy is what is sent.
        return aldoRepository.sendLead(body.formatToHtmlOrReturnOriginal("message"), listingType, listingId)
    }
}
