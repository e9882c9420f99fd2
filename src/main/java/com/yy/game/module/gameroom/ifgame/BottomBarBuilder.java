package com.yy.game.module.gameroom.ifgame;

import android.view.View;

import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * Builds the bottom bar (the emoji bar) of a room for a game.
 */
public interface BottomBarBuilder {
    View createTopBar(GameInfo gameInfo);

    /**
     * Returns whatever createTopBar builds; implementers override only createTopBar.
     */
    default View createBottomBar(GameInfo gameInfo) {
        return createTopBar(gameInfo);
    }
}
