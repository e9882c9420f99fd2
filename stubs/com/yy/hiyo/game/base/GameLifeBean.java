// Stand-in for the host app's game base (com.yy.hiyo.game.base): a game lifecycle stage as the
// game reports it.
package com.yy.hiyo.game.base;

public class GameLifeBean {
    private String context = "";
    private long seqId;
    private int stage;
    private String result = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getContext() {
        return context;
    }

    public long getSeqId() {
        return seqId;
    }

    public int getStage() {
        return stage;
    }

    public String getResult() {
        return result;
    }

    public static class Builder {
        private final GameLifeBean bean = new GameLifeBean();

        public Builder context(String context) {
            bean.context = context;
            return this;
        }

        public Builder seqId(long seqId) {
            bean.seqId = seqId;
            return this;
        }

        public Builder stage(int stage) {
            bean.stage = stage;
            return this;
        }

        public Builder result(String result) {
            bean.result = result;
            return this;
        }

        public GameLifeBean build() {
            return bean;
        }
    }
}
