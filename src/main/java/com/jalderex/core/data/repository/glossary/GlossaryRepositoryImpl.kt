/*
 * Supplies the glossary from the local cache, the remote service or a bundled JSON file, in that
 * order. Remote JSON is mapped by jsonToGlossary and cached on success. The bundled file passes
 * through the same mapper.
 */
package com.jalderex.core.data.repository.glossary

import com.google.gson.JsonParser
import com.jalderex.core.data.datasource.cloud.glossary.GlossaryService
import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.domain.entity.glossary.Glossary
import com.jalderex.core.domain.ext.readFile
import com.jalderex.core.domain.mapper.jsonToGlossary
import com.jalderex.core.domain.repository.glossary.GlossaryRepository

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class GlossaryRepositoryImpl(
    private val service: GlossaryService,
    private val local: LocalStoreRepository<Glossary>
) : GlossaryRepository {

    override fun getGlossary(forceUpdate: Boolean): Single<Glossary> {
        val cache = local.response
        // Any non-null cached glossary is served while forceUpdate is false, without checking its
        // contents. Because the cache is read before the request, a failed forced refresh still
        // falls back to the old glossary.
        return cache?.takeUnless { forceUpdate }
            ?.let {
                Single.just(it)
            } ?: service.getGlossary()
            .map { jsonToGlossary(it) }
            .doOnSuccess { local.response = it }
            // On failure use the cached glossary, or the bundled one when nothing is cached
            .onErrorResumeNext(Function<Throwable, SingleSource<out Glossary>> {
                if (cache == null) getFallbackGlossary()
                else Single.just(cache)
            })
    }

    private fun getFallbackGlossary(): Single<Glossary> {
        // The root of the bundled file must be a JSON object. Otherwise asJsonObject throws, and
        // because this runs inside the error handler, the returned Single fails instead of
        // yielding a fallback.
        val glossaryJson = JsonParser().parse(readFile("defenders_v4_fallback.json")).asJsonObject
        return Single.just(jsonToGlossary(glossaryJson))
    }
}
