/*
 * Sends a version-one lead for a listing reference and turns the raw response into its Lead-Id
 * header. A successful response without that header gives an empty string, and a non-2xx response
 * becomes an HttpException error.
 */
package com.jalderex.core.data.repository

import com.google.gson.JsonObject
import com.jalderex.core.data.datasource.cloud.events.AldoV1CloudRepository
import com.jalderex.core.domain.repository.AldoV1Repository
import io.reactivex.Single
import retrofit2.HttpException

class AldoV1RepositoryImpl(
    private val cloudRepository: AldoV1CloudRepository,
    ) : AldoV1Repository {

    override fun sendV1Lead(body: JsonObject, listingType: String, reference: String): Single<String> =
        cloudRepository.sendLead(body, listingType, reference)
            .flatMap {
                when {
                    it.isSuccessful -> Single.just(it.headers().get("Lead-Id") ?: "")
                    else -> Single.error(HttpException(it))
                }
            }
}
