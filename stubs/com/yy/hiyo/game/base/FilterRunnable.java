// Stand-in for the host app's game base library (com.yy.hiyo.game.base): the action a game-entry
// filter chain guards, with the game it is for.
package com.yy.hiyo.game.base;

import com.yy.hiyo.game.base.bean.GameInfo;

public abstract class FilterRunnable implements Runnable {
    public final GameInfo gameInfo;
    /** The game's play context, handed on untouched. */
    public final Object gameContext;

    public FilterRunnable(GameInfo gameInfo, Object gameContext) {
        this.gameInfo = gameInfo;
        this.gameContext = gameContext;
    }
}
