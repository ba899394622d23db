package com.jalderex.core.data.repository

import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.domain.entity.suggestion.RecentSearchItem
import com.jalderex.core.domain.repository.filter.RecentSearchRepository

class RecentSearchRepositoryImpl constructor(private val localStore: LocalStoreRepository<List<RecentSearchItem>>) :
        RecentSearchRepository {

    override fun getAll(limit: Int): List<RecentSearchItem> {
        // The latest saved items, newest first (save appends at the end). A limit above the size
        // returns everything, and a negative limit throws.
        return localStore.response?.takeLast(limit)?.asReversed() ?: emptyList()
    }

    override fun save(item: RecentSearchItem) {
        localStore.response = localStore.response?.plus(item) ?: listOf(item)
    }
}
