package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/** The matcher under the name the pkgame callers use. */
public abstract class GameMatcher extends BaseGameMatcher {
    /**
     * Only the name differs from BaseGameMatcher.
     */
    public GameMatcher(Environment environment, IMatchGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }
}
