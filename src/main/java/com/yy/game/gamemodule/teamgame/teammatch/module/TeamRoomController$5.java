/*
 * Turns a team-info reply into the result of a team query. On a reply it stores the team id, gets
 * a new refresh interval from the controller by passing it the timeout, schedules the next
 * refresh, and then hands the team to the QueryTeamCallback on the main thread. Errors go to the
 * same callback on the main thread and do not reschedule.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.QueryTeamCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoCallback;

/**
 * query team info callback
 */
class TeamRoomController$5 implements TeamInfoCallback {
    final QueryTeamCallback callback;
    final TeamRoomController this$0;

    TeamRoomController$5(TeamRoomController teamRoomController, QueryTeamCallback queryTeamCallback) {
        this.this$0 = teamRoomController;
        this.callback = queryTeamCallback;
    }

    @Override
    public void onTeamInfo(final TeamInfo teamInfo, long timeOut) {
        // A null team keeps the previous mTeamId, but the refresh is still rescheduled and the
        // callback still gets onSuccess with null.
        if (teamInfo != null) {
            this.this$0.mTeamId = teamInfo.getTeamId();
        }
        this.this$0.mRefreshInterval = TeamRoomController.access$2300(this.this$0, timeOut);
        this.this$0.scheduleRefresh();
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed; the result is then dropped.
                if (TeamRoomController$5.this.callback != null) {
                    TeamRoomController$5.this.callback.onSuccess(teamInfo);
                }
            }
        });
    }

    @Override
    public void onError(final long errCode) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (TeamRoomController$5.this.callback != null) {
                    TeamRoomController$5.this.callback.onError(errCode);
                }
            }
        });
    }
}
