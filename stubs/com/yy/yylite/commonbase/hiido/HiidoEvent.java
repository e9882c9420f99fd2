// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): one event, its id
// and key/value pairs.
package com.yy.yylite.commonbase.hiido;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiidoEvent {
    private String eventId;
    private final Map<String, String> values = new LinkedHashMap<>();

    public static HiidoEvent obtain() {
        return new HiidoEvent();
    }

    public HiidoEvent eventId(String id) {
        eventId = id;
        return this;
    }

    public HiidoEvent put(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "event " + eventId + " " + values;
    }
}
