/*
 * Fetches one filter rules file by name; fileName is a path segment, so Retrofit URL-encodes it.
 */
package com.jalderex.core.data.datasource.cloud.filter

import com.jalderex.core.domain.entity.filters.response.FilterRuleResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** The filter rules file, by name. */
interface FilterRulesService {

    @GET("filter-rules/{fileName}")
    fun getFilterRules(@Path("fileName") fileName: String): Single<FilterRuleResponse>
}
