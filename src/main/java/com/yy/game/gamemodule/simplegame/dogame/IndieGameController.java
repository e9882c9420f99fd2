package com.yy.game.gamemodule.simplegame.dogame;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * Game controller of module 6 (indie games), as GameControllerManager builds it: it plays its
 * games on one indie player (IndieGamePlayer), made with the first lifecycle; no matcher, no selector.
 */
public class IndieGameController extends com.yy.game.gamemodule.base.GameModuleController {
    public IndieGameController(Environment environment, int gameType) {
        super(environment, gameType);
    }

    @Override
    public BaseGamePlayer providePlayer(IGameLifecycle lifecycle) {
        // The player is made only once. Later calls return it and ignore their lifecycle argument.
        if (cachedPlayer == null) {
            cachedPlayer = new IndieGamePlayer(getEnvironment(), lifecycle);
        }
        return cachedPlayer;
    }
}
