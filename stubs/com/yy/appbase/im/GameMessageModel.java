// Stand-in for the host app's IM (com.yy.appbase.im): a game invite message.
package com.yy.appbase.im;

public class GameMessageModel {
    private final long fromUserId;
    private final long toUserId;
    private final String gameId;

    public GameMessageModel(long fromUserId, long toUserId, String gameId) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.gameId = gameId;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getGameId() {
        return gameId;
    }
}
