package com.yy.game.gameproxy;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.chargame;

/**
 * Holds one chargame instance for the lifetime of this controller.
 */
@Deprecated
public class GameHolderController extends DefaultController {
    chargame game;
    public GameHolderController(Environment environment, chargame game) {
        super(environment);
        this.game = game;
    }

    public chargame getGame() {
        return game;
    }
}
