/*
 * Periodic refresh task. When run, it queries team info only if no refresh has happened yet or the
 * interval has elapsed. It then stores the returned team id and timeout and schedules the next
 * run. Error 2001 stops refreshing and clears the team data.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamRequester;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoCallback;

/**
 * refreshes the team info once the refresh interval has passed
 */
class TeamRoomController$7 implements Runnable {
    final TeamRoomController this$0;

    TeamRoomController$7(TeamRoomController teamRoomController) {
        this.this$0 = teamRoomController;
    }

    @Override
    public void run() {
        long curTime = System.currentTimeMillis();
        // mRefreshInterval is in seconds, while the times are in milliseconds. For example, with
        // an interval of 30 and a last refresh at 100000 ms, runs are skipped until 130000 ms. A
        // last refresh time of 0 makes the first run query immediately.
        if (this.this$0.mLastRefreshTime == 0 || curTime - this.this$0.mLastRefreshTime >= this.this$0.mRefreshInterval * 1000) {
            TeamRequester.queryTeamInfo(new TeamInfoCallback() {
                @Override
                public void onTeamInfo(TeamInfo teamInfo, long timeOut) {
                    // For a null team nothing is updated and this callback does not reschedule.
                    if (teamInfo == null) {
                        MLog.info("TeamRoomController", "refreshTeamInfo\u83b7\u53d6\u5230\u7684\u961f\u4f0d\u4fe1\u606f\u662f\u7a7a\u7684", new Object[0]);
                        return;
                    }
                    // The refresh time is stamped only on a real reply, so failed or empty queries
                    // do not delay the next attempt.
                    TeamRoomController$7.this.this$0.mLastRefreshTime = System.currentTimeMillis();
                    TeamRoomController$7.this.this$0.mTeamId = teamInfo.getTeamId();
                    TeamRoomController$7.this.this$0.mRefreshInterval = timeOut;
                    TeamRoomController$7.this.this$0.scheduleRefresh();
                }

                @Override
                public void onError(long errCode) {
                    // Other error codes are ignored, and this callback does not reschedule for
                    // them.
                    if (errCode == 2001) {
                        TeamRoomController$7.this.this$0.cancelRefresh();
                        TeamRoomController$7.this.this$0.clearTeamData();
                    }
                }
            });
        }
    }
}
