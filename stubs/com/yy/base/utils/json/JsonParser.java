// Stand-in for the host app's JSON helper (com.yy.base.utils.json): org.json objects and Gson
// binding; input that does not parse gives an empty object or null, and is logged.
package com.yy.base.utils.json;

import com.google.gson.Gson;
import com.yy.base.logger.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static JSONObject obtainJSONObject() {
        return new JSONObject();
    }

    public static JSONObject obtainJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            MLog.error("JsonParser", "obtainJSONObject: %s", json);
            return new JSONObject();
        }
    }

    public static <T> T parseJsonObject(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            MLog.error("JsonParser", "parseJsonObject: %s", json);
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
