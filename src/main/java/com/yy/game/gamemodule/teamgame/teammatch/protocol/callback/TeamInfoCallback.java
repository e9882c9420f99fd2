/*
 * Maps ITeamInfoCallback's two methods to onSuccess and onError through default methods, so an
 * implementer writes only those two.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * A team-info answer as the room controller takes it.
 */
public interface TeamInfoCallback extends ITeamInfoCallback {
    void onSuccess(TeamInfo teamInfo, long teamHeartbeat);

    void onError(long errorCode);

    @Override
    default void onTeamInfo(TeamInfo teamInfo, long teamHeartbeat) {
        onSuccess(teamInfo, teamHeartbeat);
    }

    @Override
    default void onTeamInfoFailed(long code) {
        onError(code);
    }
}
