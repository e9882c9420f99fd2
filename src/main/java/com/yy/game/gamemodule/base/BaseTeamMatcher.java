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
    protected GameTeamMatchContext matchContext;

    public BaseTeamMatcher(Environment environment, ITeamMatchLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    /**
     * Final so the context copy always runs; subclasses hook onStartMatch instead.
     */
    @Override
    protected final void doStartMatch() {
        // Copied before onStartMatch so subclasses can read matchContext there; it is the same
        // object as teamContext.
        matchContext = teamContext;
        onStartMatch();
    }

    /** The start step; subclasses call it first. */
    protected void onStartMatch() {
        throwgame.ifgame("teamGameMatch", "start team match, gid=%s", matchContext.getGameInfo().gid);
    }

    protected void markTeamMatching() {
        markMatching();
    }

    protected void destroyTeamMatch() {
        destroyMatch();
    }

    protected void notifyTeamReady(String teamId) {
        onTeamReady(teamId);
    }

    protected void notifyTeamMatchFinish(String teamId, String gid, int modeId, String roomId, String url, List<TeamUserInfo> members) {
        finishTeamMatch(teamId, gid, modeId, roomId, url, members);
    }
}
