/*
 * Returns the CUID string from the common repository, unchanged, on each call.
 */
package com.jalderex.core.domain.interactor.common

import com.jalderex.core.domain.repository.CommonRepository

class GetCUIDInteractor(
    private val repository: CommonRepository,
) {

    fun execute(): String = repository.getCUID()

}
