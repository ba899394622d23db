/*
 * Holds a logo's name and optional image string, read from key image_url.
 */
package com.jalderex.core.data.datasource.cloud.entity

import com.google.gson.annotations.SerializedName

data class LogoResponse(
    @SerializedName("image_url")
    val image: String?,
    val name: String
)
