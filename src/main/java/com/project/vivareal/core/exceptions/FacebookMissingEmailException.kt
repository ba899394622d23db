/*
 * Exception whose message is always the fixed Facebook missing-email text.
 */
package com.project.vivareal.core.exceptions

class FacebookMissingEmailException : Exception() {
  override val message = "Facebook missing email exception"
}
