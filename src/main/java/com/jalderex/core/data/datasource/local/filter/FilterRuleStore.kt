/*
 * Persists one FilterRuleResponse as a single entry in its own Paper book. read, write and
 * clearCache all act on that one book.
 */
package com.jalderex.core.data.datasource.local.filter

import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.domain.entity.filters.response.FilterRuleResponse

import io.paperdb.Paper

class FilterRuleStore : Store<FilterRuleResponse> {

    /**
     * destroy removes everything in the filterRules book, not only the rules entry.
     */
    override fun clearCache() {
        Paper.book(BOOK_FILTER_RULES).destroy()
    }

    override fun read(): FilterRuleResponse? {
        return Paper.book(BOOK_FILTER_RULES).read(BOOK_FILTER_RULES_KEY, null)
    }

    override fun write(data: FilterRuleResponse?) {
        Paper.book(BOOK_FILTER_RULES).write(BOOK_FILTER_RULES_KEY, data)
    }

    companion object {
        const val BOOK_FILTER_RULES = "filterRules"
        const val BOOK_FILTER_RULES_KEY = "filterRulesKey"
    }
}
