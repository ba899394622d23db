/*
 * Sends a lead body for a listing to the cloud source along with the portal's source and xDomain.
 * The response becomes the value of its Lead-Id header, or an empty string when that header is
 * absent.
 */
package com.jalderex.core.data.repository

import com.google.gson.JsonObject
import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.events.AldoCloudRepository
import com.jalderex.core.domain.repository.AldoRepository
import io.reactivex.Single

class AldoRepositoryImpl(
    private val cloudRepository: AldoCloudRepository, private val client: Client
) : AldoRepository {
    override fun sendLead(
        body: JsonObject, listingType: String, listingId: String
    ): Single<String> =
        cloudRepository.sendLead(body, listingType, listingId, client.portal.source, client.portal.xDomain)
            .map { it.headers().get("Lead-Id") ?: "" }
}
