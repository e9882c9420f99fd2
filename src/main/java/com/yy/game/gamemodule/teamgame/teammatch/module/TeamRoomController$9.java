/*
 * Listener for the result of a team operation. Team info replies go to the controller's
 * access$1500 with the timeout and the caller's TeamOperationCallback. Failures reach that
 * callback's onFail on the main thread, and team change notices are ignored.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamInfoListener;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamOperationCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

class TeamRoomController$9 implements TeamInfoListener {
    final TeamOperationCallback callback;
    final TeamRoomController this$0;

    TeamRoomController$9(TeamRoomController teamRoomController, TeamOperationCallback operationCallback) {
        this.this$0 = teamRoomController;
        this.callback = operationCallback;
    }

    @Override
    public void onTeamInfo(TeamInfo teamInfo, long timeOut) {
        TeamRoomController.access$1500(this.this$0, teamInfo, timeOut, this.callback);
    }

    @Override
    public void onTeamChanged(TeamInfo teamInfo) {
    }

    @Override
    public void onFail(final long errCode) {
        // The error is posted so the callback runs on the main thread; a null callback drops it.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (TeamRoomController$9.this.callback != null) {
                    TeamRoomController$9.this.callback.onFail(errCode);
                }
            }
        });
    }
}
