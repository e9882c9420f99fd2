package com.yy.game.gamemodule.pkgame.match;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/** The matcher of PK mode 5: matches as the 1v1 PK game does. */
public class PkModeFiveMatcher extends PkGameMatcher {
    public PkModeFiveMatcher(Environment environment, IMatchGameLifecycle lifecycle) {
        // It adds nothing; all matching comes from PkGameMatcher.
        super(environment, lifecycle);
    }
}
