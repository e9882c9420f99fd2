package com.yy.game.gamemodule.base.ui;

import com.yy.framework.core.Environment;

/** GameWindowController under the name the game-room controllers extend. */
public abstract class GameRoomBarController extends GameWindowController {
    /**
     * Only the name differs from GameWindowController.
     */
    public GameRoomBarController(GameHost gameHost, Environment environment) {
        super(gameHost, environment);
    }
}
