package com.yy.game.gamemodule.base;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.throwgame;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

import java.util.List;

/** AbsTeamMatcher under the name the team-game callers extend, with their member names. */
public abstract class BaseTeamMatcher extends AbsTeamMatcher {
    /** The match context (teamContext), under the name the team-game callers read. */
    protected GameTeamMatchContext ifgame;

    public BaseTeamMatcher(Environment environment, ITeamMatchLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    protected final void doStartMatch() {
        ifgame = teamContext;
        dogame();
    }

    /** The start step; subclasses call it first. */
    protected void dogame() {
        throwgame.ifgame("teamGameMatch", "start team match, gid=%s", ifgame.getGameInfo().gid);
    }

    protected void ifgame() {
        markMatching();
    }

    protected void forgame() {
        destroyMatch();
    }

    protected void dogame(String teamId) {
        onTeamReady(teamId);
    }

    protected void dogame(String teamId, String gid, int modeId, String roomId, String url, List<TeamUserInfo> members) {
        finishTeamMatch(teamId, gid, modeId, roomId, url, members);
    }
}
