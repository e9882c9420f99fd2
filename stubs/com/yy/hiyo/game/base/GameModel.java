// Stand-in for the host app's running-game data (com.yy.hiyo.game.base): the game, its room and
// its two players.
package com.yy.hiyo.game.base;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameModel {
    private GameInfo gameInfo;
    private String roomid;
    private UserInfoKS myUserInfo, otherInfo;

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getRoomid() {
        return roomid;
    }

    public UserInfoKS getMyUserInfo() {
        return myUserInfo;
    }

    public UserInfoKS getOtherInfo() {
        return otherInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}
