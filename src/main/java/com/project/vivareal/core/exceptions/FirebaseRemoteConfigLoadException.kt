/*
 * A single shared Throwable instance, so its stack trace is captured only once, when it is first
 * created.
 */
package com.project.vivareal.core.exceptions

object FirebaseRemoteConfigLoadException : Throwable()
