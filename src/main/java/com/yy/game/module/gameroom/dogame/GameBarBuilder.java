package com.yy.game.module.gameroom.dogame;

import android.view.View;

import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * Builds the game bar (the barrage bar) of a room for a game.
 */
public interface GameBarBuilder {
    View createBarrageView(GameInfo gameInfo);

    /**
     * Returns the createBarrageView result; implementers override only that method.
     */
    default View dogame(GameInfo gameInfo) {
        return createBarrageView(gameInfo);
    }
}
