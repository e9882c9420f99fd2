// Stand-in for the host app's game base library: a game invite message to another user.
package com.yy.hiyo.game.base;

public class GameMsgBean {
    private String gameId;
    private long toUserId;

    public String getGameId() {
        return gameId;
    }

    public long getToUserId() {
        return toUserId;
    }
}
