/*
 * Receives the answer to a team-room creation. Success goes to TeamRoomController.onTeamCreated
 * along with the heartbeat period and the caller's CreateRoomListener. Failure is only logged, so
 * that listener hears nothing.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.api.CreateRoomListener;
import com.yy.game.gamemodule.teamgame.teammatch.callback.ICreateTeamCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Adopts a newly created team room and starts its heartbeat; a failure is only logged.
 */
class CreateRoomCallback implements ICreateTeamCallback {
    final TeamRoomController controller;
    final CreateRoomListener listener;

    CreateRoomCallback(TeamRoomController controller, CreateRoomListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onCreateSuccess(TeamInfo teamInfo, long heartbeatSeconds) {
        // A team created through a chat invite reaches this method through
        // ICreateTeamCallback.onSuccess with heartbeatSeconds 0.
        controller.onTeamCreated(teamInfo, heartbeatSeconds, listener);
    }

    @Override
    public void onCreateFailed(long code) {
        MLog.info(TeamRoomController.TAG, "createRoom failed:" + code);
    }
}
