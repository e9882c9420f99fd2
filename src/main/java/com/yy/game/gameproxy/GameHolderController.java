package com.yy.game.gameproxy;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.GameSender;

/**
 * Holds one GameSender instance for the lifetime of this controller.
 */
@Deprecated
public class GameHolderController extends DefaultController {
    GameSender sender;
    public GameHolderController(Environment environment, GameSender sender) {
        super(environment);
        this.sender = sender;
    }

    public GameSender getSender() {
        return sender;
    }
}
