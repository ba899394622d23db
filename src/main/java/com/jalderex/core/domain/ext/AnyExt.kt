/*
 * Small helpers used across the domain layer: reading a classpath resource as text, adding only
 * non-empty map values, hex-encoding an HMAC signature, and turning literal backslash-n sequences
 * in a JSON string member into HTML line breaks. Each function stands alone and shares no state.
 */
package com.jalderex.core.domain.ext

import com.google.gson.JsonObject

import java.io.BufferedReader
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.util.Formatter

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The resource is looked up through this object's class loader, and `use` closes the reader once
 * the text is read.
 */
fun Any.readFile(path: String): String =
    javaClass.classLoader!!.getResourceAsStream(path)
        .bufferedReader().use(BufferedReader::readText)

/**
 * Null and empty values leave the map untouched, so an existing entry for the key is kept rather
 * than overwritten.
 */
fun MutableMap<String, String>.putNotNullOrEmpty(key: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        this[key] = value
    }
}

// HMAC-SHA256 of data, hex encoded
@Throws(SignatureException::class)
fun generateHash(secretKey: String, data: String): String? {
    try {
        // The key string is turned into bytes with Kotlin's default UTF-8 encoding.
        val signingKey = SecretKeySpec(secretKey.toByteArray(), HMAC_SHA256_ALGORITHM)
        val mac = Mac.getInstance(signingKey.algorithm)
        mac.init(signingKey)

        val rawHmac = mac.doFinal(data.toByteArray())

        val formatter = Formatter()
        // Each byte becomes two lowercase hex digits, so the 32-byte digest gives a 64-character
        // string.
        for (b in rawHmac) {
            formatter.format("%02x", b)
        }
        return formatter.toString()
    } catch (e: NoSuchAlgorithmException) {
        throw SignatureException("error building signature, no such algorithm in device " + HMAC_SHA256_ALGORITHM)
    } catch (e: InvalidKeyException) {
        throw SignatureException("error building signature, invalid key " + HMAC_SHA256_ALGORITHM)
    }
}

private const val HMAC_SHA256_ALGORITHM = "HmacSHA256"

inline fun JsonObject.formatToHtmlOrReturnOriginal(memberName: String): JsonObject {
    // The member is rewritten on a deep copy, so the receiver is never changed.
    return try {
        if (has(memberName)) {
            val copy = deepCopy()
            val property = copy.get(memberName).asString
            copy.addProperty(memberName, property.formatEscapeCharacterToHtml())
            copy
        } else {
            this
        }
    } catch (exception: UnsupportedOperationException) {
        this
    }
}

/**
 * The pattern is the two characters backslash and n, not a newline: the text a\nb becomes a<br>b.
 */
inline fun String.formatEscapeCharacterToHtml() = this.replace("\\n", "<br>")

/**
 * Both a null list and an empty list give an empty string.
 */
inline fun List<String>?.firstOrEmpty(): String =
    this?.firstOrNull().orEmpty()
