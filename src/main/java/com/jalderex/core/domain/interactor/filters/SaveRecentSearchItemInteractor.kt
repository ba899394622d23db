/*
 * Saves one recent search item, with no checks, through the repository type that
 * GetRecentSearchInteractor reads from.
 */
package com.jalderex.core.domain.interactor.filters

import com.jalderex.core.domain.entity.suggestion.RecentSearchItem
import com.jalderex.core.domain.repository.filter.RecentSearchRepository

class SaveRecentSearchItemInteractor(
    private val repository: RecentSearchRepository,
) {

    fun execute(item: RecentSearchItem) {
        repository.save(item)
    }
}
