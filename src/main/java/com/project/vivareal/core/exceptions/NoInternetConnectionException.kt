/*
 * Plain exception with no message or cause, recognised only by its class.
 */
package com.project.vivareal.core.exceptions

class NoInternetConnectionException : Exception()
