/*
 * Handles the server's reply to a create-team request and reports the outcome to a
 * CreateTeamListener. On header code 0 it builds a TeamInfo through the shared TeamRoomDataModel
 * singleton and sets that team's status to 1. It then passes the TeamInfo and the heartbeat
 * interval to the listener. Any other code goes to onCreateFailed, and timeouts and transport
 * errors post a failure to the main thread. A null proto or header, or a success code without
 * create_team_res, ends handling without any listener call.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.callback.CreateTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.CreateTeamRes;
import ikxd.pkgame.IKXDPkGameProto;

final class CreateTeamCallback extends IProtoCallback<IKXDPkGameProto> {
    private static final String TAG = "TeamGameProtocolHelper";

    /**
     * May be null. Every path checks it before use, so with a null listener only logging and the
     * data-model update happen.
     */
    private final CreateTeamListener listener;

    CreateTeamCallback(CreateTeamListener listener) {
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
            MLog.info(TAG, "CreateTeam:请求的Header为空");
            return;
        }

        MLog.info(TAG, "CreateTeam:seqId:" + header.seqid);

        if (header.code == 0) {

            CreateTeamRes createTeamRes = proto.create_team_res;
            if (createTeamRes == null) {
                return;
            }
            String gameId = createTeamRes.game_id;
            int teamTemplate = createTeamRes.team_template;
            String teamId = createTeamRes.team_id;
            int playerNumber = createTeamRes.player_number;

            MLog.info(TAG, "CreateTeam:创建成功:" + teamId);

            // The response's heartbeat interval in seconds. It is passed to the listener and not
            // stored in TeamInfo here.
            long heartBeatInterval = createTeamRes.heartbeat_interval_seconds;
            MLog.info(TAG, "CreateTeam:获取到的心跳时间:" + heartBeatInterval + ", 创建的team:" + teamId);

            // The first argument is fixed to true for a newly created team. The result is
            // dereferenced on the next line, so initTeamInfo must return non-null here.
            TeamInfo teamInfo =
                    TeamRoomDataModel.instance.initTeamInfo(true, gameId, teamTemplate, teamId, playerNumber);

            // The status is keyed by the id held in the returned TeamInfo. It is set before the
            // listener runs, so the listener already sees status 1.
            TeamRoomDataModel.instance.setTeamStatus(teamInfo.getTeamId(), 1);
            if (listener != null) {
                listener.onCreateSuccess(teamInfo, heartBeatInterval);
            }
        } else {
            // Codes 2003 and 2005 only add their own log line. They still reach the generic
            // failure log and onCreateFailed with the raw code.
            if (header.code == 2003L) {
                MLog.info(TAG, "CreateTeam:正在游戏中");
            } else if (header.code == 2005L) {
                MLog.info(TAG, "CreateTeam:正在队伍中");
            }
            MLog.info(TAG, "CreateTeam:失败:" + header.code);
            if (listener != null) {
                listener.onCreateFailed(header.code);
            }
        }
    }

    @Override
    public boolean retryWhenTimeout(boolean hasMsgInLocal) {
        // Posting to the main thread makes the listener run there whichever thread reports the
        // timeout. 10000 is the code every callback here uses for a timeout.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    MLog.info(TAG, "createTeam:超时");
                    listener.onCreateFailed(10000L);
                }
            }
        });
        // Returns false on every call; the failure has already been scheduled for the listener.
        return false;
    }

    @Override
    public boolean retryWhenError(boolean hasMsgInLocal, String reason, int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    MLog.info(TAG, "createTeam:失败原因:" + reason + ", code:" + code);
                    // The int error code is widened to long for onCreateFailed.
                    listener.onCreateFailed(code);
                }
            }
        });
        return false;
    }
}
