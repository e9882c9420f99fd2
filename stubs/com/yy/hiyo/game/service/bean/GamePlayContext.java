// Stand-in for the host app's game service (com.yy.hiyo.game.service.bean): the context of one game
// played, with its PK match context.
package com.yy.hiyo.game.service.bean;

public class GamePlayContext {

    public static class PkMatchContext {
        private final GameContextDef.JoinFrom from;

        public PkMatchContext(GameContextDef.JoinFrom from) {
            this.from = from;
        }

        public GameContextDef.JoinFrom getFrom() {
            return from;
        }
    }

    private PkMatchContext pkMatchContext;

    public PkMatchContext getPkMatchContext() {
        return pkMatchContext;
    }

    public void setPkMatchContext(PkMatchContext pkMatchContext) {
        this.pkMatchContext = pkMatchContext;
    }
}
