package com.jalderex.core.domain.interactor.common

class ValidateEmailInteractor {

    /** An address such as name@host.tld: no spaces, one "@", a dot in the host. */
    fun execute(email: String) = EMAIL.matches(email)

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
