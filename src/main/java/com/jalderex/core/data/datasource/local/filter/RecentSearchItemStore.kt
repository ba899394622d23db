/*
 * Saves recent searches as one list entry in their own Paper book, so the whole list is read and
 * replaced together.
 */
package com.jalderex.core.data.datasource.local.filter

import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.domain.entity.suggestion.RecentSearchItem

import io.paperdb.Paper

class RecentSearchItemStore : Store<List<RecentSearchItem>> {

    override fun clearCache() {
        Paper.book(BOOK_RECENT_SEARCH_ITEM).destroy()
    }

    /**
     * The list type comes from the return type. A read that throws is turned into null by
     * LocalStoreRepository, which also clears the book.
     */
    @Suppress("UNCHECKED_CAST")
    override fun read(): List<RecentSearchItem>? {
        return Paper.book(BOOK_RECENT_SEARCH_ITEM).read(BOOK_RECENT_SEARCH_KEY)
    }

    /**
     * Adding one search means writing back the full updated list.
     */
    override fun write(data: List<RecentSearchItem>?) {
        Paper.book(BOOK_RECENT_SEARCH_ITEM).write(BOOK_RECENT_SEARCH_KEY, data)
    }

    companion object {
        const val BOOK_RECENT_SEARCH_ITEM = "recentSearchItem"
        const val BOOK_RECENT_SEARCH_KEY = "recentSearchItemKey"
    }
}
