// Stand-in for the host app's game result query (com.yy.hiyo.game.base): a result and how often
// the same result was stored before.
package com.yy.hiyo.game.base;

public class GameWinDBQueryResult {
    private int gameCount;
    private GameResultBean gameResultBean;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getGameCount() {
        return gameCount;
    }

    public GameResultBean getGameResultBean() {
        return gameResultBean;
    }

    public static final class Builder {
        private final GameWinDBQueryResult r = new GameWinDBQueryResult();

        public Builder gameCount(int v) { r.gameCount = v; return this; }
        public Builder gameResultBean(GameResultBean v) { r.gameResultBean = v; return this; }

        public GameWinDBQueryResult build() {
            return r;
        }
    }
}
