/*
 * Handles the reply to a team match request, which also serves to start a game when isGame is
 * true. It reports timing statistics for the pkGame/kUriTeamMatchReq URI. Every exit of the
 * response handler reports the time elapsed since startTime with a result string. That string is 0
 * on success, the header code on a server failure, or a fixed code for each other failure path. On
 * a successful non-game match it records the gold flag and moves the team's status in
 * TeamRoomDataModel based on its current status. It then records MatchClock.lastMatchTime and
 * calls onMatchSuccess.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.listener.TeamMatchListener;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.game.stat.MatchClock;
import com.yy.game.stat.StatReporter;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.TeamMatchRes;

final class TeamMatchCallback extends IProtoCallback<IKXDPkGameProto> {
    private static final String TAG = "TeamGameProtocolHelper";
    private static final String URI_MATCH = "pkGame/kUriTeamMatchReq";

    /**
     * A SystemClock.elapsedRealtime timestamp from the caller. Durations are measured on that same
     * clock, so a wall-clock value here would give wrong durations.
     */
    private final long startTime;
    private final boolean isGame;
    private final String teamId;
    private final TeamMatchListener listener;

    TeamMatchCallback(long startTime, boolean isGame, String teamId, TeamMatchListener listener) {
        this.startTime = startTime;
        this.isGame = isGame;
        this.teamId = teamId;
        this.listener = listener;
    }

    @Override
    public void onResponse(@Nullable IKXDPkGameProto respProto) {
        handleResponse(respProto);
    }

    public void handleResponse(@Nullable IKXDPkGameProto proto) {
        // Computed once at the top, so every result report in this method uses the same duration.
        long duration = SystemClock.elapsedRealtime() - startTime;
        if (proto == null) {
            MLog.info(TAG, "CreateTeam:请求的IKXDPkGameProto为空");
            StatReporter.reportResult(URI_MATCH, duration, "2004");
            return;
        }

        Header header = proto.header;
        if (header == null) {
            MLog.info(TAG, "TeamMatch:请求的Header为空");
            StatReporter.reportResult(URI_MATCH, duration, "2001");
            return;
        }
        MLog.info(TAG, "TeamMatch:seqId:" + header.seqid);
        // A server failure reports the header code as the result string and passes it to
        // onMatchFailed, without reading the body.
        if (header.code != 0) {
            MLog.info(TAG, "TeamMatch:发送匹配请求失败:" + header.code);
            StatReporter.reportResult(URI_MATCH, duration, String.valueOf(header.code));
            if (listener != null) {
                listener.onMatchFailed(header.code);
            }
            return;
        }
        TeamMatchRes teamMatchRes = proto.team_match_res;
        // This exit and the missing-team exit below report a result but do not notify the
        // listener.
        if (teamMatchRes == null) {
            StatReporter.reportResult(URI_MATCH, duration, "2002");
            return;
        }
        // For a game start, the team's status and gold flag are left unchanged.
        if (isGame) {
            MLog.info(TAG, "TeamMatch:开始游戏成功:" + teamId);
        } else {
            MLog.info(TAG, "TeamMatch:发送匹配请求成功:" + teamId + " ,isGoldGame:" + teamMatchRes.is_gold);
            TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
            if (teamInfo == null) {
                StatReporter.reportResult(URI_MATCH, duration, "2003");
                return;
            }
            teamInfo.setGoldGame(teamMatchRes.is_gold);
            // Status 4 becomes 5, and 1 becomes 2. Status 0 becomes 2 for a team of at most one
            // member, otherwise 5; any other status is left unchanged. For example, status 0 with
            // three members becomes 5.
            if (teamInfo.getStatus() == 4) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 5);
            } else if (teamInfo.getStatus() == 1) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 2);
            } else if (teamInfo.getStatus() == 0) {
                if (teamInfo.getTeamUserInfoList().size() <= 1) {
                    TeamRoomDataModel.instance.setTeamStatus(teamId, 2);
                } else {
                    TeamRoomDataModel.instance.setTeamStatus(teamId, 5);
                }
            }
        }
        // Reached only on success, so lastMatchTime reflects the last accepted match or game
        // start.
        MatchClock.lastMatchTime = SystemClock.elapsedRealtime();
        StatReporter.reportResult(URI_MATCH, duration, "0");
        if (listener != null) {
            listener.onMatchSuccess(teamId, isGame);
        }
    }

    @Override
    public boolean retryWhenTimeout(boolean hasMsgInLocal) {
        // The timeout statistic is reported only when a listener exists. This runs on the calling
        // thread and returns false.
        if (listener != null) {
            MLog.info(TAG, "TeamMatch:超时");
            StatReporter.reportResult(URI_MATCH, SystemClock.elapsedRealtime() - startTime, "2005");
            listener.onMatchFailed(10000L);
        }
        return false;
    }

    @Override
    public boolean retryWhenError(boolean hasMsgInLocal, String reason, int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The duration is taken when the posted task runs on the main thread, not when
                    // the error was reported.
                    StatReporter.reportResult(URI_MATCH, SystemClock.elapsedRealtime() - startTime, "99999");
                    MLog.info(TAG, "TeamMatch:失败原因:" + reason + ", code:" + code);
                    listener.onMatchFailed(code);
                }
            }
        });
        return false;
    }
}
