package com.project.vivareal.core.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.jalderex.core.data.datasource.cloud.entity.ListingResponse
import com.jalderex.core.domain.entity.glossary.Glossary
import com.jalderex.core.domain.ext.toListing
import com.project.vivareal.core.npv.ListingPropertyMapper
import com.project.vivareal.pojos.Property
import java.lang.reflect.Type

/**
 * Reads a listing of the listing API (account, link, listing and medias, as the SDK reads it)
 * into the app's Property.
 */
class ListingPropertyDeserializer : JsonDeserializer<Property> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Property =
            ListingPropertyMapper.toProperty(Gson().fromJson(json, ListingResponse::class.java).toListing(Glossary()))
}
