// Stand-in for the host app's game service: how a game is played, with extra values by key.
package com.yy.hiyo.game.service.bean;

import java.util.HashMap;
import java.util.Map;

public class GamePlayContext {
    private final Map<String, Object> extend = new HashMap<>();

    public void addExtendValue(String key, Object value) {
        extend.put(key, value);
    }

    public Object getExtendValue(String key, Object defaultValue) {
        Object value = extend.get(key);
        return value == null ? defaultValue : value;
    }
}
