/*
 * String helpers that build an HTML anchor, turn HTML into plain or styled text on any Android
 * version, and open a URL in a Custom Tab.
 */
package com.project.vivareal.core.ext

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.project.vivareal.core.R

/**
 * Concatenates without escaping, and a null receiver shows up as the text null.
 */
fun String?.asHtmlLink(url: String): String {
  return "<a href=\"" + url + "\">" + this + "</a>"
}

fun String?.fromHtml(): String {
  return this.fromHtmlToSpanned().toString()
}

/**
 * API 24 and up uses legacy mode, while older versions use the single-argument call; null input
 * gives an empty Spanned.
 */
fun String?.fromHtmlToSpanned(): Spanned {
  return this?.let {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
    } else {
      Html.fromHtml(it)
    }
  } ?: SpannedString.valueOf("")
}

fun String.launchInCustomTab(context: Context) {
    with(CustomTabsIntent.Builder()) {
        this.setToolbarColor(ContextCompat.getColor(context, R.color.material_primary))
        this.setShowTitle(true)

        build().apply {
            // this@launchInCustomTab is the receiver string, not the builder or the built intent.
            launchUrl(context, Uri.parse(this@launchInCustomTab))
        }
    }
}
