/*
 * Handles the server reply to joining a team and reports to a JoinTeamListener. On code 0,
 * handleResponse does four things. It converts the reply's players into TeamUserInfo entries and
 * takes a captain's uid as leader. It stores the team in the shared TeamRoomDataModel and sets its
 * status to 4. It then passes the TeamInfo and the heartbeat interval to the listener. Any other
 * code is logged; code 2003 also sets RoomStatusDataModel to 0, and the listener gets onFailed
 * with the code and extra. Timeouts and errors post onFailed to the main thread.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.squareup.wire.AndroidMessage;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.listener.JoinTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.JoinTeamRes;
import ikxd.pkgame.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 加入房间</p>
 */
final class JoinTeamCallback extends IProtoCallback<IKXDPkGameProto> {
    final JoinTeamListener callback;
    /**
     * Used only in log lines, never sent to the listener.
     */
    final String roomId;
    /**
     * Not interpreted here; it is passed back unchanged with every onFailed call, on reply,
     * timeout and error paths alike.
     */
    final int extra;

    JoinTeamCallback(JoinTeamListener callback, String roomId, int extra) {
        this.callback = callback;
        this.roomId = roomId;
        this.extra = extra;
    }

    public void handleResponse(@Nullable IKXDPkGameProto ikxdPkGameProto) {
        if (ikxdPkGameProto == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:请求的IKXDPkGameProto为空");
            return;
        }
        Header header = ikxdPkGameProto.header;
        if (header == null) {
            MLog.info("TeamGameProtocolHelper", "JoinTeam:请求的Header为空");
            return;
        }
        MLog.info("TeamGameProtocolHelper", "JoinTeam:seqId:" + header.seqid);
        if (header.code == 0) {
            JoinTeamRes joinTeamRes = ikxdPkGameProto.join_team_res;
            // A code-0 reply without a join payload returns without notifying the listener.
            if (joinTeamRes == null) {
                return;
            }
            String gameId = joinTeamRes.game_id;
            int teamTemplate = joinTeamRes.team_template;
            String teamId = joinTeamRes.team_id;
            int playerNumber = joinTeamRes.player_number;
            long interval = joinTeamRes.heartbeat_interval_seconds;
            boolean canPlay = joinTeamRes.can_play;
            List<UserInfo> userInfos = joinTeamRes.players;
            List<TeamUserInfo> userInfoList = new ArrayList<>();
            // Stays 0 if no player has b_captain set. If several do, the last one in the list
            // wins.
            long mLeaderId = 0;
            // Entries keep the server's order. For example, players [uid 5 seat 0 captain, uid 9
            // seat 1] give two entries and leader 5.
            for (UserInfo userInfo : userInfos) {
                TeamUserInfo teamUserInfo = new TeamUserInfo();
                teamUserInfo.setCaptain(userInfo.b_captain);
                teamUserInfo.setSeatNumber(userInfo.seat_number);
                teamUserInfo.setUid(userInfo.uid);
                userInfoList.add(teamUserInfo);
                if (userInfo.b_captain) {
                    mLeaderId = userInfo.uid;
                }
            }

            MLog.info("TeamGameProtocolHelper", "JoinTeam:加入成功:" + teamId);
            MLog.info("TeamGameProtocolHelper", "JoinTeam:获取到的心跳时间:" + interval + "，加入的team:" + teamId);

            // canPlay comes from the reply here, whereas the invite-create path always passes
            // true. The heartbeat interval is not passed into TeamInfo but handed to the listener.
            TeamInfo teamInfo = TeamRoomDataModel.instance.initTeamInfo(canPlay, gameId, teamTemplate, teamId, playerNumber, mLeaderId, userInfoList);
            // Status 4 is set after every successful join, whatever the player count.
            TeamRoomDataModel.instance.setTeamStatus(teamId, 4);

            if (callback != null) {
                callback.onSuccess(teamInfo, interval);
            }
        } else {
            //正在游戏中
            if (header.code == 2003) {
                MLog.info("TeamGameProtocolHelper", "JoinTeam:正在游戏中");
                // The only failure branch with a side effect: it sets the shared room status to 0
                // before the listener is told.
                RoomStatusDataModel.instance.setStatus(0);
            } else if (header.code == 2002) {
                MLog.info("TeamGameProtocolHelper", "JoinTeam:游戏已经开始了:" + roomId);
            } else if (header.code == 2000) {
                MLog.info("TeamGameProtocolHelper", "JoinTeam:队伍满员了:" + roomId);
            } else if (header.code == 2001) {
                MLog.info("TeamGameProtocolHelper", "JoinTeam:组队失效:" + roomId);
            } else if (header.code == 2004) {
                MLog.info("TeamGameProtocolHelper", "JoinTeam:邀请者已经离开:" + roomId);
            }
            // Every nonzero code reaches this log and the listener, including codes with no branch
            // above.
            MLog.info("TeamGameProtocolHelper", "JoinTeam:失败:" + header.code + ", teamId:" + roomId);
            if (callback != null) {
                callback.onFailed(header.code, extra);
            }
        }
    }

    /**
     * Fixed code 10000 plus extra, delivered later on the main thread. Returns false regardless of
     * canRetry.
     */
    public boolean retryWhenTimeout(boolean canRetry) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    MLog.info("TeamGameProtocolHelper", "JoinTeam:超时");
                    callback.onFailed(10000L, extra);
                }
            }
        });
        return false;
    }

    /**
     * reason is only logged. Returns false regardless of canRetry.
     */
    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    MLog.info("TeamGameProtocolHelper", "JoinTeam:失败原因:" + reason + ", code:" + code);
                    // Unlike the timeout, the error path forwards the network error code
                    // unchanged.
                    callback.onFailed(code, extra);
                }
            }
        });
        return false;
    }

    @Override
    public void onResponse(@Nullable AndroidMessage message) {
        // Non-IKXDPkGameProto messages throw ClassCastException; null reaches the null check.
        handleResponse((IKXDPkGameProto) message);
    }
}
