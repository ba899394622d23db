/*
 * Wraps the data source's synchronous token lookup in a Single. Because of defer, the lookup runs
 * once per subscription instead of when getToken is called.
 */
package com.project.vivareal.chat.data

import com.project.vivareal.chat.domain.repository.ChatRepository
import io.reactivex.Single

class ChatRepositoryImpl(private val chatDataSource: ChatDataSource) : ChatRepository {

    override fun getToken(uuid: String): Single<String> {
        return Single.defer {
            Single.just(chatDataSource.getToken(uuid))
        }
    }
}
