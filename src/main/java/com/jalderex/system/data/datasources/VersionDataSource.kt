/*
 * Contract for supplying the limit version as an RxJava Observable.
 */
package com.jalderex.system.data.datasources

import io.reactivex.Observable

interface VersionDataSource {
    fun getLimitVersion(): Observable<Long>
}
