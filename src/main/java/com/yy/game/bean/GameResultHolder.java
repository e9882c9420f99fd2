package com.yy.game.bean;

import com.yy.hiyo.game.base.GameResultBean;

/** Holds the game result whose win count is looked up. */
class GameResultHolder {
    /**
     * Final: the holder always points at the result it was built with.
     */
    final GameResultBean result;

    GameResultHolder(GameResultBean result) {
        this.result = result;
    }
}
