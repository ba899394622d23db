/*
 * Stores the current FilterParams as one entry in a dedicated Paper book, so a
 * LocalStoreRepository can read, replace or drop it.
 */
package com.jalderex.core.data.datasource.local.filter

import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.domain.entity.filters.FilterParams

import io.paperdb.Paper

class FilterParamStore : Store<FilterParams> {

    override fun clearCache() {
        Paper.book(BOOK_FILTER_PARAMS).destroy()
    }

    /**
     * The null default makes a missing entry read as null rather than an error.
     */
    override fun read(): FilterParams? {
        return Paper.book(BOOK_FILTER_PARAMS).read(BOOK_FILTER_PARAMS_KEY, null)
    }

    override fun write(data: FilterParams?) {
        Paper.book(BOOK_FILTER_PARAMS).write(BOOK_FILTER_PARAMS_KEY, data)
    }

    companion object {
        const val BOOK_FILTER_PARAMS = "filterParams"
        const val BOOK_FILTER_PARAMS_KEY = "filterParamsKey"
    }
}
