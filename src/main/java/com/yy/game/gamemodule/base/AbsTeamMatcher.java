/*
 * Base team matcher that keeps one GameTeamMatchContext per match and fills it in as the team
 * forms and the match completes. startMatch validates the context, tells the lifecycle that the
 * match is being prepared, and then calls the subclass's doStartMatch. Subclasses report progress
 * through onTeamReady, finishTeamMatch and destroyMatch, which update the context and forward to
 * the lifecycle. The matching flag is set only by markMatching and cleared only by destroyMatch,
 * so subclasses decide when matching counts as started.
 */
package com.yy.game.gamemodule.base;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.throwgame;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

import java.util.List;

public abstract class AbsTeamMatcher extends DefaultController {

    protected ITeamMatchLifecycle lifecycle;

    protected GameTeamMatchContext teamContext;
    private boolean matching = false;

    public AbsTeamMatcher(Environment environment, ITeamMatchLifecycle lifecycle) {
        super(environment);
        this.lifecycle = lifecycle;
    }

    /**
     * The context is stored before validation, so a rejected context still replaces the previous
     * one; in that case doStartMatch is not called.
     */
    public void startMatch(GameTeamMatchContext context) {
        this.teamContext = context;
        if (!checkContext()) {
            return;
        }
        if (lifecycle != null) {
            lifecycle.onPrepareTeamMatch(teamContext);
        }
        doStartMatch();
    }

    protected abstract void doStartMatch();

    protected void markMatching() {
        matching = true;
    }

    /**
     * Needs startMatch to have stored a non-null context first.
     */
    protected void onTeamReady(String teamId) {
        teamContext.setTeamId(teamId);
        if (lifecycle != null) {
            lifecycle.onTeamReady(teamId);
        }
    }

    /**
     * Copies every result field into the shared context before notifying the lifecycle, so
     * listeners read the final values from it. A null user list is logged as a count of 0.
     */
    protected void finishTeamMatch(String teamId, String gid, int multiModeCode, String roomId, String url, List<TeamUserInfo> mTeamUserInfoList) {
        throwgame.ifgame("teamGameMatch",
                "match finish," +
                        "teamId=%s, gid=%s," +
                        " modeId=%d, roomId=%s, " +
                        "team user count=%d, url=%s", teamId, gid, multiModeCode, roomId, mTeamUserInfoList == null ? 0 : mTeamUserInfoList.size(), url);
        teamContext.setRoomId(roomId);
        teamContext.setUrl(url);
        teamContext.setTeamId(teamId);
        teamContext.setTeamUserInfoList(mTeamUserInfoList);
        teamContext.setMultiModeCode(multiModeCode);
        if (lifecycle != null) {
            lifecycle.onTeamMatchFinish(teamContext);
        }
    }

    /**
     * The lifecycle is notified before the matching flag is cleared.
     */
    protected void destroyMatch() {
        if (lifecycle != null) {
            lifecycle.onDestroy();
        }
        matching = false;
    }

    private boolean checkContext() {
        if (teamContext == null) {
            MLog.error("AbsTeamMatcher", "contextAvailable failed," +
                    " teamMatchContext = null");
            return false;
        }
        if (teamContext.getGameInfo() == null) {
            MLog.error("AbsTeamMatcher", "contextAvailable failed, " +
                    "gameInfo = null");
            return false;
        }
        return true;
    }

    public boolean isMatching() {
        return matching;
    }
}
