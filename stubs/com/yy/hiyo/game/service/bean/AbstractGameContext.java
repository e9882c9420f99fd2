// Stand-in for the host app's game service (com.yy.hiyo.game.service.bean): a game context knows
// where the player came from.
package com.yy.hiyo.game.service.bean;

public abstract class AbstractGameContext {
    public final GameContextDef.JoinFrom mFrom;

    public AbstractGameContext(GameContextDef.JoinFrom from) {
        mFrom = from;
    }

    public GameContextDef.JoinFrom getFrom() {
        return mFrom;
    }
}
