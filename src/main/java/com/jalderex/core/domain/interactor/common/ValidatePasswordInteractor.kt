/*
 * Accepts a password only when it has at least six characters, with no content rules.
 */
package com.jalderex.core.domain.interactor.common

class ValidatePasswordInteractor {

    fun execute(password: String) =
        password.isNotEmpty() && password.length >= 6

}
