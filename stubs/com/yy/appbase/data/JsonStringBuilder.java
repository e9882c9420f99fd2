// Stand-in for the host app's JSON helper (com.yy.appbase.data): builds a JSON object text from
// chained puts.
package com.yy.appbase.data;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStringBuilder {
    private final JSONObject json = new JSONObject();

    public static JsonStringBuilder newBuilder() {
        return new JsonStringBuilder();
    }

    public JsonStringBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public String buildJson() {
        return json.toString();
    }
}
