package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/** The game player under the name the pkgame callers use. */
public abstract class GamePlayer extends CocosGamePlayer {
    /**
     * Only the name differs from CocosGamePlayer.
     */
    public GamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }
}
