/*
 * Converts HTML in legacy mode, either to a plain String with all markup spans dropped or to a
 * styled Spanned.
 */
package com.project.vivareal.core.common

import android.text.Spanned
import androidx.core.text.HtmlCompat

class StringHelper {
    fun fromHtml(text: String): String {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

    fun fromHtmlToSpanned(text: String): Spanned {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
