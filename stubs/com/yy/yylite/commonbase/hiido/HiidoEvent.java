// Stand-in for the analytics SDK's event (com.yy.yylite.commonbase.hiido): an event id with its
// fields.
package com.yy.yylite.commonbase.hiido;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiidoEvent {
    private String eventId;
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static HiidoEvent obtain() {
        return new HiidoEvent();
    }

    public HiidoEvent eventId(String id) {
        eventId = id;
        return this;
    }

    public HiidoEvent put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return eventId + " " + fields;
    }
}
