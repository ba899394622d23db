/*
 * Account failures form a sealed hierarchy, so a when over them can list every case without an
 * else. Subclasses that take no message argument pass null as the exception message.
 */
package com.jalderex.core.domain.exception

sealed class AccountException(message: String? = null) : Exception(message) {
    class SameEmailException : AccountException()
    class EmailInvalidException : AccountException()
    class EmailAlreadyExistsException(message: String) : AccountException(message)
    /**
     * Defaults to an empty message, not null.
     */
    class EmailNotVerifiedException(message: String = "") : AccountException(message)
    class PasswordInvalidException : AccountException()
    class NewPasswordMatchesException : AccountException()
    class SamePasswordException : AccountException()
    /**
     * The only subclass that takes a nullable message.
     */
    class CurrentPasswordInvalidException(message: String?) : AccountException(message)
    class FacebookNotExistsException : AccountException()
    class ExpiredTokenExceptions : AccountException()
    class UserNotLoggedException : AccountException()
    class CredentialsExceptions(message: String) : AccountException(message)
    class TemporaryPasswordMatchesException(message: String) : AccountException(message)
    class NameInvalidException : AccountException()
}
