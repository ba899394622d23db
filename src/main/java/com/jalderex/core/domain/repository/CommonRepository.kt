/*
 * Gives the CUID as a string; implementations decide how it is produced.
 */
package com.jalderex.core.domain.repository

interface CommonRepository {
    fun getCUID(): String
}
