// Stand-in for the host app's data beans (com.yy.appbase.data): one game played, as the play
// records keep it.
package com.yy.appbase.data;

public class GamePlayInfoDBBean {
    private final String gameId;
    private final long startTs;

    public GamePlayInfoDBBean(String gameId, long startTs) {
        this.gameId = gameId;
        this.startTs = startTs;
    }

    public String getGameId() {
        return gameId;
    }

    public long getStartTs() {
        return startTs;
    }
}
