// Stand-in for the host app's play context (com.yy.hiyo.game.service.bean): the game being played
// and its players, in its room.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GamePlayContext {
    private final GameInfo gameInfo;
    private final List<UserInfoKS> users = new ArrayList<>();
    private String roomId;

    public GamePlayContext(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public GamePlayContext(GameInfo gameInfo, String roomId) {
        this(gameInfo);
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public Collection<UserInfoKS> getAllUsers() {
        return users;
    }
}
