/*
 * Handles the reply to cancelling a team's match and reports it to a TeamMatchCancelListener,
 * using the team id captured at construction. Code 0 with a team_match_cancel_res body is success,
 * and any other code is reported as a failure with that code. Code 2002 also moves the team in
 * TeamRoomDataModel to status 8 unless its status is 7. Timeouts and transport errors both report
 * failure code 10000.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.listener.TeamMatchCancelListener;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;

final class TeamMatchCancelCallback extends IProtoCallback<IKXDPkGameProto> {
    private static final String TAG = "TeamGameProtocolHelper";

    private final TeamMatchCancelListener listener;
    private final String teamId;

    TeamMatchCancelCallback(TeamMatchCancelListener listener, String teamId) {
        this.listener = listener;
        this.teamId = teamId;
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
            MLog.info(TAG, "TeamMatchCancel:请求的Header为空");
            return;
        }
        MLog.info(TAG, "TeamMatchCancel:seqId:" + header.seqid);

        if (header.code == 0) {
            // A success code without the body ends handling silently, with no listener call.
            if (proto.team_match_cancel_res == null) {
                return;
            }
            if (listener != null) {
                listener.onCancelSuccess(teamId);
            }
            // Logged after the listener returns.
            MLog.info(TAG, "TeamMatchCancel:匹配取消Team成功:" + teamId);
        } else {
            MLog.info(TAG, "TeamMatchCancel:匹配取消Team失败:" + header.code);
            if (listener != null) {
                // The listener is notified before the 2002 status change, so it still sees the
                // team's earlier status.
                listener.onCancelFailed(teamId, header.code);
            }
            // 组队已经清除，把这种情况也当取消状态
            if (header.code == 2002L) {
                TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
                if (teamInfo != null) {
                    // Status 7 is kept; any other status, including 8, is set to 8.
                    if (teamInfo.getStatus() != 7) {
                        TeamRoomDataModel.instance.setTeamStatus(teamId, 8);
                    }
                }
            }
        }
    }

    @Override
    public boolean retryWhenTimeout(boolean hasMsgInLocal) {
        // Runs on the calling thread and returns false.
        if (listener != null) {
            MLog.info(TAG, "TeamMatchCancel:超时:" + "teamId:" + teamId);
            listener.onCancelFailed(teamId, 10000L);
        }
        return false;
    }

    @Override
    public boolean retryWhenError(boolean hasMsgInLocal, String reason, int code) {
        // Posted to the main thread. The reason and code reach only the log, and the listener gets
        // 10000, the same code as on timeout.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    MLog.info(TAG, "TeamMatchCancel:teamId:" + teamId + "，失败原因:" + reason + ", code:" + code);
                    listener.onCancelFailed(teamId, 10000L);
                }
            }
        });
        return false;
    }
}
