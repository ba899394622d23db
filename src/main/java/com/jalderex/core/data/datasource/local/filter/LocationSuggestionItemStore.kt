/*
 * Saves the location suggestions as one list entry in their own Paper book, so the whole list is
 * always read and written at once.
 */
package com.jalderex.core.data.datasource.local.filter

import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem

import io.paperdb.Paper

class LocationSuggestionItemStore : Store<List<LocationSuggestionItem>> {

    override fun clearCache() {
        Paper.book(BOOK_LOCATION_SUGGESTION_ITEM).destroy()
    }

    /**
     * Paper's generic read takes its element type from the declared return type. It is given no
     * default here, so a missing key reads as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun read(): List<LocationSuggestionItem>? {
        return Paper.book(BOOK_LOCATION_SUGGESTION_ITEM).read(BOOK_LOCATION_SUGGESTION_KEY)
    }

    /**
     * Writing replaces the entire stored list.
     */
    override fun write(data: List<LocationSuggestionItem>?) {
        Paper.book(BOOK_LOCATION_SUGGESTION_ITEM).write(BOOK_LOCATION_SUGGESTION_KEY, data)
    }

    companion object {
        const val BOOK_LOCATION_SUGGESTION_ITEM = "locationSuggestionItem"
        const val BOOK_LOCATION_SUGGESTION_KEY = "locationSuggestionItemKey"
    }
}
