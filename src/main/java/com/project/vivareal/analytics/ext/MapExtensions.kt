/*
 * Flattens string-keyed maps so every value becomes text, either in a Bundle or in a plain map.
 */
package com.project.vivareal.analytics.ext

import android.os.Bundle

fun Map<String, Any?>.toBundle(): Bundle {
    val bundle = Bundle()
    for (key in keys) {
        bundle.putString(key, this[key]?.toString())
    }
    return bundle
}

/**
 * Unlike toBundle, a null value here becomes the text "null" instead of staying null.
 */
fun Map<String, Any?>.toMapOfString(): Map<String, String> = this.mapValues { it.value.toString() }
