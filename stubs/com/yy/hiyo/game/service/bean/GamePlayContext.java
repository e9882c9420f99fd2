// Stand-in for the host app's play context (com.yy.hiyo.game.service.bean): the game being played
// and its players, and extra values by key.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamePlayContext {
    private final GameInfo gameInfo;
    private final List<UserInfoKS> users = new ArrayList<>();
    private final Map<String, Object> extend = new HashMap<>();

    public GamePlayContext(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public Collection<UserInfoKS> getAllUsers() {
        return users;
    }

    public void addExtendValue(String key, Object value) {
        extend.put(key, value);
    }

    public Object getExtendValue(String key, Object defaultValue) {
        Object value = extend.get(key);
        return value == null ? defaultValue : value;
    }
}
