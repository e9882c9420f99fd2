package com.yy.game.gamemodule.teamgame.teammatch.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Callback for joining a team; a failure carries back the caller's own value.
 */
public interface JoinTeamListener {
    /**
     * heartbeatSeconds is the heartbeat period that comes back on a successful join.
     */
    void onSuccess(TeamInfo teamInfo, long heartbeatSeconds);

    void onFailed(long code, int extra);
}
