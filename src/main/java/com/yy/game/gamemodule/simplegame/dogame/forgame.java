package com.yy.game.gamemodule.simplegame.dogame;

import com.yy.framework.core.Environment;

/**
 * Game controller of module 6 (indie games), as GameControllerManager builds it. Its player (the
 * indie player newgame) is not in the build yet, so it has the base controller's behaviour.
 */
public class forgame extends com.yy.game.gamemodule.base.dogame {
    public forgame(Environment environment, int gameType) {
        super(environment, gameType);
    }
}
