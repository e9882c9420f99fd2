// Stand-in for the host app's JSON helper (com.yy.base.utils.json): Gson to and from strings and
// files, and org.json objects. A field marked @Expose(serialize/deserialize = false) is left out
// that way; fields without @Expose are all kept.
package com.yy.base.utils.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {
    private static final Gson GSON = new GsonBuilder().addSerializationExclusionStrategy(expose(true))
            .addDeserializationExclusionStrategy(expose(false)).create();

    private static ExclusionStrategy expose(boolean serialize) {
        return new ExclusionStrategy() {
            public boolean shouldSkipField(FieldAttributes f) {
                Expose expose = f.getAnnotation(Expose.class);
                return expose != null && !(serialize ? expose.serialize() : expose.deserialize());
            }

            public boolean shouldSkipClass(Class<?> type) {
                return false;
            }
        };
    }

    private JsonParser() {
    }

    public static <T> T parseJsonObject(String json, Class<T> type) {
        return parseJsonTye(json, type);
    }

    /** A text that does not parse gives null. */
    public static <T> T parseJsonTye(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** The parsed file, or null when it is missing or unreadable. */
    public static <T> T parseJsonFile(String path, Type type) {
        try (Reader reader = new FileReader(path)) {
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean writeJsonFile(String path, Object obj, Type type) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (Writer writer = new FileWriter(file)) {
            GSON.toJson(obj, type, writer);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static JSONObject obtainJSONObject() {
        return new JSONObject();
    }

    public static <T> java.util.List<T> parseJsonList(String json, Class<T> type) {
        java.util.List<T> list = GSON.fromJson(json, com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, type).getType());
        return list == null ? new java.util.ArrayList<>() : list;
    }

    /** An empty object if the text is not a JSON object. */
    public static JSONObject obtainJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
