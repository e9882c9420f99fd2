package com.yy.game.gamemodule.webgame;

import com.yy.framework.core.Environment;

/** WebGameFactory under the name GameControllerManager builds for game module 9. */
public class intgame extends WebGameFactory {
    public intgame(Environment environment, int gameModule) {
        super(environment, gameModule);
    }
}
