/*
 * Returns the locally stored cuid value, reading it from the local repository on each call.
 */
package com.jalderex.core.data.repository

import com.jalderex.core.data.datasource.local.CommonLocalRepository
import com.jalderex.core.domain.repository.CommonRepository

class CommonRepositoryImpl(private val local: CommonLocalRepository) : CommonRepository {

    override fun getCUID(): String = local.cuid
}
