package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/** AbsGameMatcher under the name the controller factories return. */
public abstract class BaseGameMatcher extends AbsGameMatcher {
    /**
     * Passes both straight to AbsGameMatcher; nothing else is added.
     */
    public BaseGameMatcher(Environment environment, IMatchGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }
}
