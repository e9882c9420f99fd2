/*
 * Handles the team match result from the server. On success it measures how long the match request
 * took, rebinds the controller to the new team id on the main thread, and reports a
 * "match_success" statistic with member count, timings and the matched uids. A failure callback
 * does nothing.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import android.os.SystemClock;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamMatchListener;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.stat.MatchTimeRecord;
import com.yy.game.stat.ProtocolStat;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

class TeamMatchWindowController$17 implements TeamMatchListener {
    final TeamMatchWindowController this$0;

    TeamMatchWindowController$17(TeamMatchWindowController teamMatchWindowController) {
        this.this$0 = teamMatchWindowController;
    }

    @Override
    public void onMatchFail(long errCode) {
    }

    @Override
    public void onMatchSuccess(final TeamInfo teamInfo) {
        // Cost stays 0 when no start time was recorded. The start time is reset to 0 before any
        // check, so the next match measures from a fresh start.
        long cost = 0;
        if (MatchTimeRecord.matchStartTime > 0) {
            cost = SystemClock.elapsedRealtime() - MatchTimeRecord.matchStartTime;
        }
        MatchTimeRecord.matchStartTime = 0;
        // Once the window is gone, the protocol stat, the rebind and the success event are all
        // skipped.
        if (this.this$0.mTeamMatchWindow == null) {
            return;
        }
        if (teamInfo == null) {
            MLog.info("TeamMatchWindowController", "onTeamMatchSuccess teamInfo=null", new Object[0]);
            // A null team is reported with code "2006" and nothing else happens; a real team is
            // reported with "0".
            ProtocolStat.report("pkGame/TeamMatchNotify", cost, "2006");
            return;
        }
        ProtocolStat.report("pkGame/TeamMatchNotify", cost, "0");
        // The rebind runs on the main thread and checks the window again, since it may have closed
        // before the post runs. The old team id is unbound first and then replaced, and the new id
        // is bound only if it is non-empty.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (TeamMatchWindowController$17.this.this$0.mTeamMatchWindow != null) {
                    MLog.info("TeamMatchWindowController", "onTeamMatchSuccess=unbind -mTeamId=%s", TeamMatchWindowController$17.this.this$0.mTeamId);
                    TeamMatchWindowController$17.this.this$0.unbindTeam(TeamMatchWindowController$17.this.this$0.mTeamId);
                    TeamMatchWindowController$17.this.this$0.mTeamId = teamInfo.getTeamId();
                    MLog.info("TeamMatchWindowController", "onTeamMatchSuccess=bind -mTeamId=%s", TeamMatchWindowController$17.this.this$0.mTeamId);
                    if (StringUtils.isNotEmpty(TeamMatchWindowController$17.this.this$0.mTeamId)) {
                        TeamMatchWindowController.access$2300(TeamMatchWindowController$17.this.this$0, TeamMatchWindowController$17.this.this$0.mTeamId);
                    }
                }
            }
        });
        // Builds a comma-separated uid string. For example, uids 11, 22 and 33 give "11,22,33",
        // and a null member list gives "".
        int uidCount = teamInfo.getTeamUserInfoList() != null ? teamInfo.getTeamUserInfoList().size() : 0;
        StringBuilder uids = new StringBuilder();
        for (int i = 0; i < uidCount; i++) {
            uids.append(((TeamUserInfo) teamInfo.getTeamUserInfoList().get(i)).getUid());
            if (i != uidCount - 1) {
                uids.append(",");
            }
        }
        HiidoEvent event = this.this$0.createHiidoEvent("match_success");
        event.put("member_num", String.valueOf(this.this$0.mMemberNum));
        event.put("match_time", String.valueOf(System.currentTimeMillis() - this.this$0.mMatchStartTime));
        // team_time is the gap between opening the window and starting the match; match_time runs
        // from the match start to now.
        event.put("team_time", String.valueOf(this.this$0.mMatchStartTime - this.this$0.mWindowOpenTime));
        event.put("opponent_uid", uids.toString());
        // open_time is added only when a positive team size is known and the matched list has
        // exactly that many members.
        if (this.this$0.mTeamSize > 0 && uidCount == this.this$0.mTeamSize) {
            event.put("open_time", String.valueOf(System.currentTimeMillis() - this.this$0.mWindowOpenTime));
        }
        HiidoStatis.reportEvent(event);
    }
}
