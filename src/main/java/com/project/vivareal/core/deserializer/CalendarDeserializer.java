/*
 * Gson hook that turns a JSON string in ISO 8601 form into a Calendar. The string is parsed from
 * its first character and set into a calendar that uses the device's default zone and locale. Text
 * that does not parse yields null instead of an exception.
 */
package com.project.vivareal.core.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

public class CalendarDeserializer implements JsonDeserializer<Calendar> {
    @Override
    public Calendar deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        try {
            Date date = ISO8601Utils.parse(element.getAsString(), new ParsePosition(0));
            Calendar cal = Calendar.getInstance();
            // setTime keeps the parsed instant; only the calendar's field view follows the default
            // zone.
            cal.setTime(date);
            return cal;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
