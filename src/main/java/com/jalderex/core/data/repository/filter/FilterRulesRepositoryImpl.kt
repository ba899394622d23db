/*
 * Supplies filter rules from three sources in turn: the cached response, then the remote service
 * queried by the injected glossary file name, then a bundled JSON file. A successful remote
 * response replaces the cache before its rules are extracted.
 */
package com.jalderex.core.data.repository.filter

import com.google.gson.Gson
import com.jalderex.core.data.datasource.cloud.filter.FilterRulesService
import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.domain.entity.filters.FilterRule
import com.jalderex.core.domain.entity.filters.response.FilterRuleResponse
import com.jalderex.core.domain.ext.readFile
import com.jalderex.core.domain.repository.filter.FilterRulesRepository

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class FilterRulesRepositoryImpl(
    private val service: FilterRulesService,
    private val local: LocalStoreRepository<FilterRuleResponse>,
    private val glossaryFileName: String
) : FilterRulesRepository {

    override fun getFilterRules(forceUpdate: Boolean): Single<List<FilterRule>> {
        val cache = local.response
        cache?.let {
            // Serves the cache only when it holds rules and no refresh is forced. A cached
            // response whose rules are null is fetched again.
            if (it.filterRules != null && !forceUpdate) {
                return Single.just(it.filterRules)
            }
        }
        return service.getFilterRules(glossaryFileName)
            .doOnSuccess { local.response = it }
            .map { it.filterRules }
            // On failure use the cached rules, or the bundled ones when nothing is cached
            .onErrorResumeNext(Function<Throwable, SingleSource<out List<FilterRule>>> {
                // This uses the cache captured before the request, so a forced refresh that fails
                // still returns the rules cached earlier.
                val filterRules =
                    if (cache == null || cache.filterRules == null) getFallbackFilterRules()
                    else Single.just(cache.filterRules)
                filterRules
            })
    }

    /**
     * Parses the bundled file with a new Gson instance on every call, and nothing here keeps the
     * result.
     */
    private fun getFallbackFilterRules(): Single<List<FilterRule>> = Single.just(
        Gson().fromJson(readFile("filter_rules_1.0.json"), FilterRuleResponse::class.java).filterRules
    )
}
