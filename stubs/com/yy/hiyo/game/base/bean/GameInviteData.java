// Stand-in for the host app's game invite (com.yy.hiyo.game.base.bean).
package com.yy.hiyo.game.base.bean;

public class GameInviteData {
    public GameInfo mGameInfo;
}
