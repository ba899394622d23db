/*
 * Turns a glossary JSON tree into a `Glossary` object. `jsonToGlossary` fills each field with one
 * call to `toAmenities` or `toGenericItemType`. Each of those reads the object at
 * `items.<member>.items` through `getEntrySet` and uses Gson to turn every entry into a map value
 * keyed by the entry's JSON key. `toAmenities` also writes each key into its entry as an "id"
 * property, so the caller's `JsonObject` is changed by the call.
 */
package com.jalderex.core.domain.mapper

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jalderex.core.domain.entity.glossary.AmenityItem
import com.jalderex.core.domain.entity.glossary.GenericItem
import com.jalderex.core.domain.entity.glossary.Glossary

/**
 * If any level of `items.<memberName>.items` is missing or is not a JSON object, the chained
 * `asJsonObject` calls throw rather than yield an empty set.
 */
fun getEntrySet(rootObject: JsonObject, memberName: String): Set<Map.Entry<String, JsonElement>> =
    rootObject.get("items").let { it.asJsonObject.get(memberName) } // get 'memberName' member
        .let { it.asJsonObject.get("items") } // get "items"
        .asJsonObject.entrySet()


fun jsonToGlossary(json: JsonObject): Glossary = Glossary().apply {
    amenities = toAmenities(json, "amenity")
    businessType = toGenericItemType(json, "businessType")
    constructionStatus = toGenericItemType(json, "constructionStatus")
    displayAddress = toGenericItemType(json, "displayAddress")
    listingStatus = toGenericItemType(json, "listingStatus")
    listingType = toGenericItemType(json, "listingType")
    publicationType = toGenericItemType(json, "publicationType")
    period = toGenericItemType(json, "period")
    propertyType = toGenericItemType(json, "propertyType")
    unitType = toGenericItemType(json, "unitType")
    unitSubType = toGenericItemType(json, "unitSubType")
    categories = toGenericItemType(json, "categories")
    states = toGenericItemType(json, "state")
}

fun toGenericItemType(rootObject: JsonObject, memberName: String): Map<String, GenericItem> =
    getEntrySet(rootObject, memberName)
        .asSequence()
        .map {
            it.key to Gson().fromJson(it.value, GenericItem::class.java)
        }.toMap()

fun toAmenities(rootObject: JsonObject, memberName: String): Map<String, AmenityItem> =
    getEntrySet(rootObject, memberName)
        .asSequence()
        .map {
            // The entry's key is written into the JSON itself before parsing, so the "id" property
            // is present when Gson maps the object; for example, key "pool" gets id "pool".
            it.value.asJsonObject.addProperty("id", it.key)
            it.key to Gson().fromJson(it.value, AmenityItem::class.java)
        }.toMap()
