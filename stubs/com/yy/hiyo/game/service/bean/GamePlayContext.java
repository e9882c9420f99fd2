// Stand-in for the host app's game service (com.yy.hiyo.game.service.bean): the game being played
// and the room it is played in.
package com.yy.hiyo.game.service.bean;

import com.yy.hiyo.game.base.bean.GameInfo;

public class GamePlayContext {
    private final GameInfo gameInfo;
    private final String roomId;

    public GamePlayContext(GameInfo gameInfo, String roomId) {
        this.gameInfo = gameInfo;
        this.roomId = roomId;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getRoomId() {
        return roomId;
    }
}
