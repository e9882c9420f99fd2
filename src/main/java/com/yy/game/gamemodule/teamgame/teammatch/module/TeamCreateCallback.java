/*
 * Receives the create-team result, updates the controller's team id and heartbeat interval, starts
 * heartbeating, then passes the outcome to a CreateTeamListener through
 * YYTaskExecutor.postToMainThread. The values given to the constructor are used only in the error
 * report.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.api.CreateTeamResult;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.CreateTeamListener;
import com.yy.hiyo.game.base.bean.GameInfo;

class TeamCreateCallback implements CreateTeamResult {
    final CreateTeamListener listener;
    final GameInfo gameInfo;
    final long teamHeartbeat;
    final String teamId;
    final TeamRoomController controller;

    TeamCreateCallback(TeamRoomController teamRoomController, CreateTeamListener listener, String teamId, GameInfo gameInfo, long teamHeartbeat) {
        this.controller = teamRoomController;
        this.listener = listener;
        this.teamId = teamId;
        this.gameInfo = gameInfo;
        this.teamHeartbeat = teamHeartbeat;
    }

    @Override
    public void onSuccess(TeamInfo teamInfo, long teamHeartbeat) {
        // Unlike the posted delivery, controller state is updated on the calling thread and
        // whether or not there is a listener; a null team keeps the previous teamId, and
        // startHeartbeat then does nothing if that id is empty.
        if (teamInfo != null) {
            this.controller.teamId = teamInfo.getTeamId();
        }
        this.controller.heartbeatInterval = this.controller.normalizeHeartbeat(teamHeartbeat);
        this.controller.startHeartbeat();
        final TeamInfo createdTeam = teamInfo;
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (TeamCreateCallback.this.listener != null) {
                    TeamCreateCallback.this.listener.onSuccess(createdTeam);
                }
            }
        });
    }

    @Override
    public void onError(final long errorCode, final int errorReason) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (TeamCreateCallback.this.listener != null) {
                    // The error carries the values captured at construction plus the server's code
                    // and reason; gameInfo must be non-null here, or reading gid throws.
                    TeamCreateCallback.this.listener.onError(TeamCreateCallback.this.teamId, TeamCreateCallback.this.gameInfo.gid, TeamCreateCallback.this.teamHeartbeat, errorCode, errorReason);
                }
            }
        });
    }
}
