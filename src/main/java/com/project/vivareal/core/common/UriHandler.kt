/*
 * Reads every value of one query parameter from a URI string, returning an empty list when the
 * parameter is absent.
 */
package com.project.vivareal.core.common

import android.net.Uri

class UriHandler {

    fun getQueryParameters(uri: String, param: String): List<String> {
        return Uri.parse(uri).getQueryParameters(param)
    }
}
