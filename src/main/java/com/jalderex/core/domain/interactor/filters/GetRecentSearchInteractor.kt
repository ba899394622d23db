/*
 * Asks the repository for recent searches with a limit that defaults to six, and returns them
 * synchronously as a plain list.
 */
package com.jalderex.core.domain.interactor.filters

import com.jalderex.core.domain.entity.suggestion.RecentSearchItem
import com.jalderex.core.domain.repository.filter.RecentSearchRepository

class GetRecentSearchInteractor(private val repository: RecentSearchRepository) {

    fun execute(limit: Int = 6): List<RecentSearchItem> = repository.getAll(limit)

}
