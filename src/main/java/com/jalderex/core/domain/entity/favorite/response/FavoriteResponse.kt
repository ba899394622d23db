/*
 * Holds the JSON "items" array as untyped, nullable elements, and can go through Java
 * serialization.
 */
package com.jalderex.core.domain.entity.favorite.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FavoriteResponse(@SerializedName("items") val items: List<Any?>) : Serializable
