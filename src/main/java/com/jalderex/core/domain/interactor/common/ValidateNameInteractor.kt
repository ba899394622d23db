/*
 * Accepts a name only when it has two or more characters, whitespace included.
 */
package com.jalderex.core.domain.interactor.common

class ValidateNameInteractor {

    fun execute(name: String) = name.isNotEmpty() && name.length > 1

}
