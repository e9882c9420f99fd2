package com.yy.game.module.gameroom.ui;

/**
 * Supplies the bar builders a layout adds to the room.
 */
public interface GameRoomProvider {
    com.yy.game.module.gameroom.topbar.BaseTopBarController getTopBar();
    com.yy.game.module.gameroom.ifgame.ifgame getBottomBar();
    com.yy.game.module.gameroom.dogame.longgame getGameBar();

    /** The top bar, as the room's layers ask for it. */
    default com.yy.game.module.gameroom.topbar.BaseTopBarController intgame() {
        return getTopBar();
    }

    /** The bottom bar, as the room's layers ask for it. */
    default com.yy.game.module.gameroom.ifgame.ifgame ifgame() {
        return getBottomBar();
    }
}
