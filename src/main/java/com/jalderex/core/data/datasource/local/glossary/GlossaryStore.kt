/*
 * Stores one Glossary object under a fixed key in a Paper book. read, write and clearCache all act
 * on that same entry.
 */
package com.jalderex.core.data.datasource.local.glossary

import com.jalderex.core.data.datasource.local.store.Store
import com.jalderex.core.domain.entity.glossary.Glossary
import io.paperdb.Paper

class GlossaryStore : Store<Glossary> {

    companion object {
        const val BOOK_GLOSSARY = "glossary"
        const val BOOK_GLOSSARY_KEY = "glossaryKey"
    }

    /**
     * Returns null when nothing has been written under the key yet.
     */
    override fun read(): Glossary? = Paper.book(BOOK_GLOSSARY).read(BOOK_GLOSSARY_KEY, null)

    override fun write(data: Glossary?) {
        Paper.book(BOOK_GLOSSARY).write(BOOK_GLOSSARY_KEY, data)
    }

    /**
     * Destroys the whole book, not just the one key.
     */
    override fun clearCache() = Paper.book(BOOK_GLOSSARY).destroy()

}
