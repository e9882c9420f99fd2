/*
 * Turns the server's team-info reply into a TeamInfo held by the shared TeamRoomDataModel and
 * reports it to a TeamInfoListener. On code 0 it copies the player list into TeamUserInfo objects,
 * picks out the captain uid and has the model build the TeamInfo. It then sets the team's status
 * to 5 if the server reports matching, otherwise to 4. The listener receives the TeamInfo and the
 * heartbeat interval. Non-zero codes, timeouts (10000) and transport errors go to
 * onTeamInfoFailed; only the transport-error path is posted to the main thread.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.listener.TeamInfoListener;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.TeamGetTeamInfoRes;
import ikxd.pkgame.UserInfo;

import java.util.ArrayList;
import java.util.List;

final class TeamGetTeamInfoCallback extends IProtoCallback<IKXDPkGameProto> {
    private static final String TAG = "TeamGameProtocolHelper";

    private final TeamInfoListener listener;

    TeamGetTeamInfoCallback(TeamInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(@Nullable IKXDPkGameProto respProto) {
        handleResponse(respProto);
    }

    public void handleResponse(@Nullable IKXDPkGameProto proto) {
        if (proto == null) {
            MLog.info(TAG, "CreateTeam:请求的IKXDPkGameProto为空");
            return;
        }
        Header header = proto.header;
        if (header == null) {
            MLog.info(TAG, "TeamGetTeamInfo:请求的Header为空");
            return;
        }

        MLog.info(TAG, "TeamGetTeamInfo:seqId:" + header.seqid);

        if (header.code == 0) {
            TeamGetTeamInfoRes teamGetTeamInfoRes = proto.team_get_team_info_res;

            String gameId = teamGetTeamInfoRes.game_id;
            String teamId = teamGetTeamInfoRes.team_id;
            int teamTemplate = teamGetTeamInfoRes.team_template;
            int playerNumber = teamGetTeamInfoRes.player_number;
            long heartbeatIntervalSeconds = teamGetTeamInfoRes.heartbeat_interval_seconds;
            boolean isMaching = teamGetTeamInfoRes.is_matching;
            boolean canPlay = teamGetTeamInfoRes.can_play;
            // Stays 0 if no player has b_captain set. If several do, the last one in list order
            // wins: players uid 10 and uid 20, both flagged, give 20.
            long captain = 0;

            List<UserInfo> playerList = teamGetTeamInfoRes.players;
            List<TeamUserInfo> teamUserInfoList = new ArrayList<>();
            // Each server player becomes a TeamUserInfo with uid, captain flag and seat number,
            // kept in server order.
            for (UserInfo user : playerList) {
                TeamUserInfo teamUserInfo = new TeamUserInfo();
                teamUserInfo.setUid(user.uid);
                teamUserInfo.setCaptain(user.b_captain);
                teamUserInfo.setSeatNumber(user.seat_number);
                teamUserInfoList.add(teamUserInfo);
                if (user.b_captain) {
                    captain = user.uid;
                }
            }
            MLog.info(TAG, "TeamGetTeamInfo:获取成功:" + teamGetTeamInfoRes);

            // Unlike the create path, the first argument is the server's can_play flag, and the
            // captain uid and member list are passed as well.
            TeamInfo teamInfo = TeamRoomDataModel.instance.initTeamInfo(
                    canPlay, gameId, teamTemplate, teamId, playerNumber, captain, teamUserInfoList);
            // A null TeamInfo only skips the status update; the listener is still called and
            // receives null.
            if (teamInfo == null) {
                MLog.info(TAG, "TeamGetTeamInfo:teamId:" + teamId + "为空");
            } else if (isMaching) {
                TeamRoomDataModel.instance.setTeamStatus(teamInfo.getTeamId(), 5);
            } else {
                TeamRoomDataModel.instance.setTeamStatus(teamInfo.getTeamId(), 4);
            }
            if (listener != null) {
                listener.onTeamInfo(teamInfo, heartbeatIntervalSeconds);
            }
        } else {
            MLog.info(TAG, "TeamGetTeamInfo:失败:" + header.code);
            if (listener != null) {
                listener.onTeamInfoFailed(header.code);
            }
        }
    }

    @Override
    public boolean retryWhenTimeout(boolean hasMsgInLocal) {
        // Runs on the calling thread, not posted, and reports 10000 before returning false.
        if (listener != null) {
            MLog.info(TAG, "TeamGetTeamInfo:超时");
            listener.onTeamInfoFailed(10000L);
        }
        return false;
    }

    @Override
    public boolean retryWhenError(boolean hasMsgInLocal, String reason, int code) {
        // Transport errors are posted to the main thread and report the error code itself.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    MLog.info(TAG, "TeamGetTeamInfo:失败原因:" + reason + ", code:" + code);
                    listener.onTeamInfoFailed(code);
                }
            }
        });
        return false;
    }
}
