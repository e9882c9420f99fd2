// Stand-in for the host app's game result (com.yy.hiyo.game.base): who played, won and lost.
package com.yy.hiyo.game.base;

import java.util.List;

public class GameResultBean {
    private String gameID;
    private List<String> users, winners, losers, score;
    private long resultTime;
    private boolean draw;
    private String exitReason;
    private String sessionId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getGameID() {
        return gameID;
    }

    public List<String> getUsers() {
        return users;
    }

    public List<String> getWinners() {
        return winners;
    }

    public List<String> getLosers() {
        return losers;
    }

    public List<String> getScore() {
        return score;
    }

    public boolean isDraw() {
        return draw;
    }

    /** The voice session of the game's room. */
    public String getSessionId() {
        return sessionId;
    }

    public String getExitReason() {
        return exitReason;
    }

    public static final class Builder {
        private final GameResultBean r = new GameResultBean();

        public Builder gameID(String v) { r.gameID = v; return this; }
        public Builder users(List<String> v) { r.users = v; return this; }
        public Builder winners(List<String> v) { r.winners = v; return this; }
        public Builder losers(List<String> v) { r.losers = v; return this; }
        public Builder score(List<String> v) { r.score = v; return this; }
        public Builder resultTime(long v) { r.resultTime = v; return this; }
        public Builder draw(boolean v) { r.draw = v; return this; }
        public Builder exitReason(String v) { r.exitReason = v; return this; }
        public Builder sessionId(String v) { r.sessionId = v; return this; }

        public GameResultBean build() {
            return r;
        }
    }
}
