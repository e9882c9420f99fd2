package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

/** AbsTeamMatcher under the name the team-game callers extend. */
public abstract class supergame extends AbsTeamMatcher {
    public supergame(Environment environment, ITeamMatchLifecycle lifecycle) {
        super(environment, lifecycle);
    }
}
