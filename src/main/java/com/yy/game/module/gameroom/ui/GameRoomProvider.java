package com.yy.game.module.gameroom.ui;

/**
 * Supplies the bar builders a layout adds to the room.
 */
public interface GameRoomProvider {
    com.yy.game.module.gameroom.topbar.BaseTopBarController getTopBar();
    com.yy.game.module.gameroom.ifgame.BottomBarBuilder getBottomBar();
    com.yy.game.module.gameroom.dogame.GameBarBuilder getGameBar();

    /** The top bar, as the room's layers ask for it. */
    default com.yy.game.module.gameroom.topbar.BaseTopBarController intgame() {
        return getTopBar();
    }

    /** The bottom bar, as the room's layers ask for it. */
    default com.yy.game.module.gameroom.ifgame.BottomBarBuilder ifgame() {
        return getBottomBar();
    }
}
