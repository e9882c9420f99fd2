// Stand-in for the host app's base library (com.yy.base.utils.json): JSON through gson; a text
// that does not parse gives null.
package com.yy.base.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T parseJsonObject(String json, Class<T> type) {
        return parseJsonTye(json, type);
    }

    public static <T> T parseJsonTye(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
