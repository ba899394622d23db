/*
 * Declares synchronous saving of recent search items and reading them back with a limit.
 */
package com.jalderex.core.domain.repository.filter

import com.jalderex.core.domain.entity.suggestion.RecentSearchItem

interface RecentSearchRepository {

    fun save(item: RecentSearchItem)

    fun getAll(limit: Int): List<RecentSearchItem>
}
