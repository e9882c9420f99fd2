package com.yy.game.gamemodule.teamgame.teammatch.api;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * A create-team answer as the room controller takes it.
 */
public interface CreateTeamResult {
    /**
     * teamHeartbeat is the heartbeat period that comes with the created team.
     */
    void onSuccess(TeamInfo teamInfo, long teamHeartbeat);

    void onError(long errorCode, int errorReason);
}
