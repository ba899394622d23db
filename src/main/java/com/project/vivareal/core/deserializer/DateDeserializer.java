/*
 * Gson hook that parses a JSON string in ISO 8601 form into a Date, starting at its first
 * character. A ParseException is printed and turned into a null result, so the receiving field
 * must allow null.
 */
package com.project.vivareal.core.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        try {
            return ISO8601Utils.parse(element.getAsString(), new ParsePosition(0));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
