/*
 * Sends a JSON lead keyed by a reference rather than a listing id, answered by a single String.
 */
package com.jalderex.core.domain.repository

import com.google.gson.JsonObject

import io.reactivex.Single

interface AldoV1Repository {
    fun sendV1Lead(body: JsonObject, listingType: String, reference: String): Single<String>
}
