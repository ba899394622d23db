/*
 * Declares a glossary source returning a Single; callers that omit forceUpdate pass false.
 */
package com.jalderex.core.domain.repository.glossary

import com.jalderex.core.domain.entity.glossary.Glossary
import io.reactivex.Single

interface GlossaryRepository {
    fun getGlossary(
        forceUpdate: Boolean = false
    ): Single<Glossary>
}
