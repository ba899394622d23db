/*
 * Part of the io.paperdb stand-in: writes any object graph as JSON that names each value's class, and
 * reads it back into the same classes, field by field, as Paper's own serializer does (no Serializable,
 * no no-arg constructor needed). Collections, maps, arrays, enums, strings, numbers and dates are kept
 * by value; JDK classes beside those are kept through Java serialization.
 */
package io.paperdb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.UnsafeAllocator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TypedJson {

    private static final UnsafeAllocator ALLOCATOR = UnsafeAllocator.create();

    private TypedJson() {
    }

    static String write(Object value) {
        return encode(value).toString();
    }

    /**
     * A file written by the real paperdb holds Kryo's binary form rather than this JSON, so
     * reading it here fails and comes out as a PaperDbException.
     */
    @SuppressWarnings("unchecked")
    static <T> T read(String text) {
        try {
            return (T) decode(JsonParser.parseString(text));
        } catch (Exception e) {
            throw new PaperDbException("Couldn't read back a value", e);
        }
    }

    private static JsonElement encode(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        Class<?> type = value.getClass();
        JsonObject out = new JsonObject();
        JsonElement payload;
        if (value instanceof Enum) {
            type = ((Enum<?>) value).getDeclaringClass();
            payload = new JsonPrimitive(((Enum<?>) value).name());
        } else if (value instanceof String || value instanceof Boolean || value instanceof Character) {
            payload = new JsonPrimitive(value.toString());
        } else if (value instanceof Number) {
            payload = new JsonPrimitive(value.toString());
        } else if (value instanceof Date) {
            payload = new JsonPrimitive(((Date) value).getTime());
        } else if (type.isArray()) {
            JsonArray items = new JsonArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(encode(Array.get(value, i)));
            }
            payload = items;
        } else if (value instanceof Collection) {
            JsonArray items = new JsonArray();
            for (Object item : (Collection<?>) value) {
                items.add(encode(item));
            }
            payload = items;
        } else if (value instanceof Map) {
            JsonArray entries = new JsonArray();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                JsonArray pair = new JsonArray();
                pair.add(encode(entry.getKey()));
                pair.add(encode(entry.getValue()));
                entries.add(pair);
            }
            payload = entries;
        } else if (type.getName().startsWith("java.") && value instanceof Serializable) {
            payload = new JsonPrimitive(javaSerialized(value));
            out.addProperty("s", true);
        } else {
            JsonObject fields = new JsonObject();
            for (Field field : fields(type)) {
                try {
                    fields.add(key(field), encode(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new PaperDbException("Couldn't write " + field, e);
                }
            }
            payload = fields;
        }
        out.addProperty("c", type.getName());
        out.add("v", payload);
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object decode(JsonElement element) throws Exception {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        JsonObject in = element.getAsJsonObject();
        Class<?> type = Class.forName(in.get("c").getAsString());
        JsonElement payload = in.get("v");
        if (in.has("s")) {
            byte[] bytes = Base64.getDecoder().decode(payload.getAsString());
            try (ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                return stream.readObject();
            }
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, payload.getAsString());
        }
        if (type == String.class) {
            return payload.getAsString();
        }
        if (type == Boolean.class) {
            return Boolean.valueOf(payload.getAsString());
        }
        if (type == Character.class) {
            return payload.getAsString().charAt(0);
        }
        if (Number.class.isAssignableFrom(type)) {
            return number(type, payload.getAsString());
        }
        if (Date.class.isAssignableFrom(type)) {
            return new Date(payload.getAsLong());
        }
        if (type.isArray()) {
            JsonArray items = payload.getAsJsonArray();
            Object array = Array.newInstance(type.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, decode(items.get(i)));
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(type)) {
            Collection<Object> collection = (Collection<Object>) newInstance(type,
                    Set.class.isAssignableFrom(type) ? LinkedHashSet.class : ArrayList.class);
            for (JsonElement item : payload.getAsJsonArray()) {
                collection.add(decode(item));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(type)) {
            Map<Object, Object> map = (Map<Object, Object>) newInstance(type, LinkedHashMap.class);
            for (JsonElement entry : payload.getAsJsonArray()) {
                JsonArray pair = entry.getAsJsonArray();
                map.put(decode(pair.get(0)), decode(pair.get(1)));
            }
            return map;
        }
        Object value = ALLOCATOR.newInstance(type);
        JsonObject fields = payload.getAsJsonObject();
        for (Field field : fields(type)) {
            if (fields.has(key(field))) {
                field.set(value, decode(fields.get(key(field))));
            }
        }
        return value;
    }

    /** A collection or map of a class that has no public no-arg constructor (an immutable or inner one) reads back as the plain kind. */
    private static Object newInstance(Class<?> type, Class<?> fallback) throws Exception {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return fallback.getConstructor().newInstance();
        }
    }

    private static Object number(Class<?> type, String text) {
        if (type == Integer.class) return Integer.valueOf(text);
        if (type == Long.class) return Long.valueOf(text);
        if (type == Double.class) return Double.valueOf(text);
        if (type == Float.class) return Float.valueOf(text);
        if (type == Short.class) return Short.valueOf(text);
        if (type == Byte.class) return Byte.valueOf(text);
        if (type == BigInteger.class) return new BigInteger(text);
        return new BigDecimal(text);
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Fields of the same name in a class and its superclass are told apart by the declaring class. */
    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    private static String javaSerialized(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream stream = new ObjectOutputStream(bytes)) {
            stream.writeObject(value);
        } catch (IOException e) {
            throw new PaperDbException("Couldn't write " + value.getClass(), e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
