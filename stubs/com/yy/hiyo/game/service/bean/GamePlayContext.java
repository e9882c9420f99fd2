// Stand-in for the host app's play context (com.yy.hiyo.game.service.bean): the game and room being played.
package com.yy.hiyo.game.service.bean;

import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.HashMap;
import java.util.Map;

public class GamePlayContext {
    private GameInfo gameInfo;
    private String roomId;
    private final Map<String, Object> extend = new HashMap<>();

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Object getExtendValue(String key, Object defValue) {
        Object v = extend.get(key);
        return v == null ? defValue : v;
    }

    public void addExtendValue(String key, Object value) {
        extend.put(key, value);
    }
}
