package com.yy.game.gamemodule.pkgame.match;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/** The matcher of the 2v2 team PK game (mode 7): matches as the 1v1 PK game does. */
public class TeamPkGameMatcher extends PkGameMatcher {
    public TeamPkGameMatcher(Environment environment, IMatchGameLifecycle lifecycle) {
        // It adds nothing; all matching is inherited from PkGameMatcher.
        super(environment, lifecycle);
    }
}
