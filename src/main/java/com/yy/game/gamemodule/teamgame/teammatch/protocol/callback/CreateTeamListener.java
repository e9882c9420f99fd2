package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * The room service's answer to creating a team; a failure carries back the request's game and
 * expected finish time.
 */
public interface CreateTeamListener {
    void onSuccess(TeamInfo teamInfo);

    /**
     * Unlike the success, the failure carries back the request's keys plus both an error code and
     * a separate reason.
     */
    void onError(String gameId, String gid, long expectFinishAt, long errorCode, int errorReason);
}
