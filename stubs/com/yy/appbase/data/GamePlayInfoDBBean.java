// Stand-in for the host app's database bean (com.yy.appbase.data): one play of a game.
package com.yy.appbase.data;

public class GamePlayInfoDBBean implements DBBean {
    public String gameId;
    public long startTs;
    /** The module version of the game when it was played. */
    public String lastVersion;

    public String getGameId() {
        return gameId;
    }

    public long getStartTs() {
        return startTs;
    }

    @Override
    public Object getIndex() {
        return gameId + "_" + startTs;
    }
}
