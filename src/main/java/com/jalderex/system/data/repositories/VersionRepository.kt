/*
 * Repository contract exposing the limit version as an RxJava Observable.
 */
package com.jalderex.system.data.repositories

import io.reactivex.Observable

interface VersionRepository {
    fun getLimitVersion(): Observable<Long>
}
