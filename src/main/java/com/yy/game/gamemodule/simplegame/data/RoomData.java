package com.yy.game.gamemodule.simplegame.data;

import com.yy.appbase.data.UserInfoBean;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The room a game was played in: its id, the game, the own user and the opponent.
 */
public class RoomData {
    /**
     * The fields are public and unchecked, so any may be null. The getters return them as they
     * are.
     */
    public String roomId;
    public GameInfo gameInfo;
    public UserInfoBean myUserInfo;
    public UserInfoBean otherInfo;

    public String getRoomid() {
        return roomId;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public UserInfoBean getMyUserInfo() {
        return myUserInfo;
    }

    public UserInfoBean getOtherInfo() {
        return otherInfo;
    }
}
