/*
 * Declares fetching a token for a uuid, emitted once as an Rx Single.
 */
package com.project.vivareal.chat.domain.repository

import io.reactivex.Single

interface ChatRepository {
    fun getToken(uuid: String): Single<String>
}
