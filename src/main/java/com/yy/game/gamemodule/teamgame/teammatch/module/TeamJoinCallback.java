/*
 * Receives the answer to a team join. On success it first records the team id and the normalized
 * heartbeat period on the TeamRoomController and starts the heartbeat, all on the calling thread.
 * It then tells the caller's JoinTeamListener on the main thread. A null listener is skipped in
 * both cases.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.ITeamInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.JoinTeamListener;

/**
 * Adopts the joined team and starts its heartbeat, then tells the caller on the main thread.
 */
class TeamJoinCallback implements ITeamInfoCallback {
    final TeamRoomController controller;
    final JoinTeamListener listener;

    TeamJoinCallback(TeamRoomController controller, JoinTeamListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onTeamInfo(final TeamInfo teamInfo, final long teamHeartbeat) {
        // The team id is read at once, so this path needs a non-null teamInfo. The id and interval
        // are set before startHeartbeat, which runs with them.
        controller.teamId = teamInfo.getTeamId();
        controller.heartbeatInterval = controller.normalizeHeartbeat(teamHeartbeat);
        controller.startHeartbeat();
        YYTaskExecutor.postToMainThread(() -> {
            if (listener != null) {
                // The listener gets the raw teamHeartbeat as the server sent it, not the
                // normalized interval stored on the controller.
                listener.onSuccess(teamInfo, teamHeartbeat);
            }
        });
    }

    @Override
    public void onTeamInfoFailed(final long code) {
        // A failure leaves the controller's team and heartbeat untouched.
        YYTaskExecutor.postToMainThread(() -> {
            if (listener != null) {
                // No extra value comes with a failed team-info fetch, so 0 is passed.
                listener.onFailed(code, 0);
            }
        });
    }
}
