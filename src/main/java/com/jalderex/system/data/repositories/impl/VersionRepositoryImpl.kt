/*
 * Implements VersionRepository by returning the injected VersionDataSource's Observable unchanged,
 * with no caching, mapping or thread switching.
 */
package com.jalderex.system.data.repositories.impl

import com.jalderex.system.data.datasources.VersionDataSource
import com.jalderex.system.data.repositories.VersionRepository
import io.reactivex.Observable

class VersionRepositoryImpl(private val dataSource: VersionDataSource) : VersionRepository {
    override fun getLimitVersion(): Observable<Long> = dataSource.getLimitVersion()
}
