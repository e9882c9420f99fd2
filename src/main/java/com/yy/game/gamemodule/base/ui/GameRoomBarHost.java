package com.yy.game.gamemodule.base.ui;

/** GameHost under the name the game-room listeners extend. */
public interface GameRoomBarHost extends GameHost {
}
