/*
 * Sends one heartbeat for the controller's current team and schedules the next run first, so
 * heartbeats repeat every heartbeatInterval until the controller removes the task. Consecutive
 * timeouts are counted in the controller's shared heartbeatMissCount, and any response resets it.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamMatchRequests;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.HeartbeatCallback;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;

class HeartbeatTask implements Runnable {
    final TeamRoomController controller;

    HeartbeatTask(TeamRoomController teamRoomController) {
        this.controller = teamRoomController;
    }

    @Override
    public void run() {
        // The next run is scheduled before the send, so the cycle continues even if the callback
        // never fires; stopHeartbeat removes this pending run.
        this.controller.scheduleHeartbeat();
        TeamMatchRequests.sendHeartbeat(this.controller.teamId, new HeartbeatCallback() {
            @Override
            public void onTimeout() {
                TeamInfo teamInfo;
                controller.heartbeatMissCount = controller.heartbeatMissCount + 1;
                // The test is equality, not >=, so the status change fires once per run of misses:
                // a fourth miss makes the count 4 and does nothing until a response resets it.
                if (controller.heartbeatMissCount == 3) {
                    MLog.info(TeamRoomController.TAG, "心跳超时，自动退出");
                    teamInfo = TeamRoomDataModel.instance.getTeamInfo(controller.teamId);
                    if (teamInfo != null && teamInfo.getStatus() != 7) {
                        TeamRoomDataModel.instance.setTeamStatus(controller.teamId, 8);
                    }
                }
            }

            @Override
            public void onResponse(long resultCode) {
                controller.heartbeatMissCount = 0;
                if (resultCode == 2001) {
                    controller.stopHeartbeat();
                }
            }
        });
    }
}
