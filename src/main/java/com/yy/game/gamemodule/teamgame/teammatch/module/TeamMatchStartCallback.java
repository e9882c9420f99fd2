/*
 * Handles the start-match result: a start report is ignored, while a failure rolls back the status
 * change that startTeamMatch made before sending and then tells the controller's game listener.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchStartResult;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;

class TeamMatchStartCallback implements MatchStartResult {
    final TeamRoomController controller;
    final String teamId;

    TeamMatchStartCallback(TeamRoomController teamRoomController, String teamId) {
        this.controller = teamRoomController;
        this.teamId = teamId;
    }

    @Override
    public void onStarted(String startedTeamId, boolean started) {
    }

    @Override
    public void onFailed(final long errorCode) {
        TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(this.teamId);
        if (teamInfo != null) {
            // Reverses startTeamMatch's step: 5 goes back to 4 and 2 back to 1; any other status,
            // or a team missing from TeamRoomDataModel, is left unchanged.
            if (teamInfo.getStatus() == 5) {
                TeamRoomDataModel.instance.setTeamStatus(this.teamId, 4);
            } else if (teamInfo.getStatus() == 2) {
                TeamRoomDataModel.instance.setTeamStatus(this.teamId, 1);
            }
        }
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // gameListener is read when the posted task runs, so a listener removed in between
                // is not called.
                if (TeamMatchStartCallback.this.controller.gameListener != null) {
                    TeamMatchStartCallback.this.controller.gameListener.onMatchFailed(errorCode);
                }
            }
        });
    }
}
