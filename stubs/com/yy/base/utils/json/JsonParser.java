// Stand-in for the host app's base library (com.yy.base.utils.json): JSON through Gson and
// org.json.
package com.yy.base.utils.json;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T parseJsonObject(String json, Class<T> type) {
        return GSON.fromJson(json, type);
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
