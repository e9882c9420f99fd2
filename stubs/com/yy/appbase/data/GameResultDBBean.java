// Stand-in for the host app's DB bean (com.yy.appbase.data): one stored game result, users and
// winners as JSON text.
package com.yy.appbase.data;

public class GameResultDBBean {
    private String gameid;
    private String users;
    private String winners;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUsers() {
        return users;
    }

    public String getWinners() {
        return winners;
    }

    public static final class Builder {
        private final GameResultDBBean bean = new GameResultDBBean();

        public Builder gameid(String val) {
            bean.gameid = val;
            return this;
        }

        public Builder users(String val) {
            bean.users = val;
            return this;
        }

        public Builder winners(String val) {
            bean.winners = val;
            return this;
        }

        public GameResultDBBean build() {
            return bean;
        }
    }
}
