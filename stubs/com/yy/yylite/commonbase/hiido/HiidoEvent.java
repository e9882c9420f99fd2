// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): an event with its
// properties.
package com.yy.yylite.commonbase.hiido;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiidoEvent {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public static HiidoEvent obtain() {
        return new HiidoEvent();
    }

    public HiidoEvent eventId(String eventId) {
        properties.put("eventId", eventId);
        return this;
    }

    public HiidoEvent put(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public HiidoEvent putMap(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                properties.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return this;
    }

    public Map<String, Object> getEventProperty() {
        return properties;
    }
}
