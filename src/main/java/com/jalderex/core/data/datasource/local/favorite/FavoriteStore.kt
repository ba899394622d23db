/*
 * Persists one FavoriteResponse as a single entry in its own Paper book. read returns null when
 * the entry is absent, and clearCache destroys the whole book.
 */
package com.jalderex.core.data.datasource.local.favorite

import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.domain.entity.favorite.response.FavoriteResponse

import io.paperdb.Paper

class FavoriteStore : Store<FavoriteResponse> {

    override fun clearCache() {
        Paper.book(BOOK_FAVORITE).destroy()
    }

    override fun read(): FavoriteResponse? {
        return Paper.book(BOOK_FAVORITE).read(BOOK_FAVORITE_KEY, null)
    }

    override fun write(data: FavoriteResponse?) {
        Paper.book(BOOK_FAVORITE).write(BOOK_FAVORITE_KEY, data)
    }

    companion object {
        /**
         * AccountLocalRepository.deleteAccount also destroys this book by the same literal name.
         */
        const val BOOK_FAVORITE = "favorite"
        const val BOOK_FAVORITE_KEY = "favoriteKey"
    }
}
