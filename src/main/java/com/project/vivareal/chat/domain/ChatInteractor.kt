/*
 * Fetches a chat token for a uuid. The repository lookup runs on the IO scheduler, and the result
 * or error is delivered on the Android main thread.
 */
package com.project.vivareal.chat.domain

import com.project.vivareal.chat.domain.repository.ChatRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChatInteractor(private val repository: ChatRepository) {
    fun fetchToken(uuid: String): Single<String> {
        return repository
                .getToken(uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }
}
