/*
 * Sends a JSON lead for one listing, answered by a single String.
 */
package com.jalderex.core.domain.repository

import com.google.gson.JsonObject

import io.reactivex.Single

interface AldoRepository {
    fun sendLead(body: JsonObject, listingType: String, listingId: String): Single<String>

}
