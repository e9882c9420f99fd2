// Stand-in for the analytics SDK (com.yy.tjgsdk.event): one event with the states it refers to.
package com.yy.tjgsdk.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String category;
    private final String name;
    private final int level;
    private final Map<Integer, String> refStates = new LinkedHashMap<>();

    public Event(String category, String name, int level) {
        this.category = category;
        this.name = name;
        this.level = level;
    }

    public Event withRefState(int id, String state) {
        refStates.put(id, state);
        return this;
    }

    @Override
    public String toString() {
        return category + "/" + name + " level=" + level + " refs=" + refStates;
    }
}
