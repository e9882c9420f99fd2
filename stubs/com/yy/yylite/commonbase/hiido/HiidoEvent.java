// Stand-in for the analytics SDK's event (com.yy.yylite.commonbase.hiido): an event id with its
// fields.
package com.yy.yylite.commonbase.hiido;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiidoEvent {
    private String eventId;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public static HiidoEvent obtain() {
        return new HiidoEvent();
    }

    public HiidoEvent eventId(String id) {
        eventId = id;
        return this;
    }

    public HiidoEvent put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public HiidoEvent putMap(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                fields.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return this;
    }

    public Map<String, Object> getEventProperty() {
        return fields;
    }

    @Override
    public String toString() {
        return eventId + " " + fields;
    }
}
