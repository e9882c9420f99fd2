/*
 * Team matcher whose doStartMatch does nothing, so its startMatch only validates the context and
 * notifies the lifecycle of preparation.
 */
package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

public class TeamGameMatcher extends AbsTeamMatcher {

    public TeamGameMatcher(Environment environment, ITeamMatchLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    protected void doStartMatch() {
    }
}
