package com.yy.game.gameproxy;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.GameSender;

/**
 * Holds one GameSender instance for the lifetime of this controller.
 */
@Deprecated
public class GameHolderController extends DefaultController {
    GameSender game;
    public GameHolderController(Environment environment, GameSender game) {
        super(environment);
        this.game = game;
    }

    public GameSender getGame() {
        return game;
    }
}
