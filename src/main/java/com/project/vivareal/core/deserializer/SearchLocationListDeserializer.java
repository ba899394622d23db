/*
 * Gson adapter that builds a SearchLocationResult from either a bare array of locations or an
 * object holding the array under "locations". The chosen element is handed back to the context as
 * List<SearchLocation>, so each location still goes through Gson's registered rules.
 */
package com.project.vivareal.core.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.project.vivareal.core.net.responses.SearchLocationResult;
import com.project.vivareal.pojos.SearchLocation;

import java.lang.reflect.Type;
import java.util.List;

/** Reads a location search answer, a list of locations or an object holding them under "locations". */
public class SearchLocationListDeserializer implements JsonDeserializer<SearchLocationResult> {

    @Override
    public SearchLocationResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // An object without "locations" gives null here. Gson's context then returns null, and the
        // result holds a null list.
        JsonElement list = json.isJsonObject() ? json.getAsJsonObject().get("locations") : json;
        List<SearchLocation> locations = context.deserialize(list, new TypeToken<List<SearchLocation>>() { }.getType());
        return new SearchLocationResult(locations);
    }
}
