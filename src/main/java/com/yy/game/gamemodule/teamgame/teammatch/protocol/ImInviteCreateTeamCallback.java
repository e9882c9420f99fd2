/*
 * Handles the server reply to a team creation started from a chat invite and reports the result to
 * an ImInviteCreateTeamListener. onResponse casts the message and passes it to handleResponse. A
 * null message or null header is logged and dropped. A nonzero header code is reported as a
 * failure. On code 0 the reply's game id, template and team id become a TeamInfo in the shared
 * TeamRoomDataModel instance, its status is set to 1, and the TeamInfo goes to the listener. The
 * timeout and error hooks post a failure to the main thread and return false.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.squareup.wire.AndroidMessage;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.listener.ImInviteCreateTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.ImInviteCreateTeamRes;

/**
 * <p>Description: 在线聊天创建组队房间的回调 </p>
 */
final class ImInviteCreateTeamCallback extends IProtoCallback<IKXDPkGameProto> {
    /**
     * May be null. Every path checks it before calling, so a null listener only silences
     * notifications while the model updates still happen.
     */
    final ImInviteCreateTeamListener callback;

    ImInviteCreateTeamCallback(ImInviteCreateTeamListener callback) {
        this.callback = callback;
    }

    public void handleResponse(@Nullable IKXDPkGameProto ikxdPkGameProto) {
        if (ikxdPkGameProto == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:请求的IKXDPkGameProto为空");
            return;
        }
        Header header = ikxdPkGameProto.header;
        if (header == null) {
            MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam:请求的Header为空");
            return;
        }
        MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam:seqId:" + header.seqid);
        // Any nonzero code returns here, so the success block below only ever runs with code 0.
        if (header.code != 0) {
            MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam not success %d", header.code);
            if (callback != null) {
                callback.onFailed(header.code);
            }
            return;
        }
        if (header.code == 0) {
            ImInviteCreateTeamRes imInviteCreateTeamRes = ikxdPkGameProto.im_invite_create_team_res;
            // A code-0 reply without the create payload returns without calling the listener, so
            // the caller gets neither onSuccess nor onFailed.
            if (imInviteCreateTeamRes == null) {
                return;
            }
            String gameId = imInviteCreateTeamRes.game_id;
            int template = imInviteCreateTeamRes.team_template;
            String teamId = imInviteCreateTeamRes.team_id;

            MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam:创建成功:" + teamId);
            // The first argument is fixed to true and the last to 0 on this path. The status
            // update then reads the team id back from the returned TeamInfo.
            TeamInfo teamInfo = TeamRoomDataModel.instance.initTeamInfo(true, gameId, template, teamId, 0);
            TeamRoomDataModel.instance.setTeamStatus(teamInfo.getTeamId(), 1);

            if (callback != null) {
                callback.onSuccess(teamInfo);
            }
        } else {
            MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam:失败:" + header.code);
        }
    }

    /**
     * Posts to the main thread, so onFailed arrives later with the fixed code 10000 instead of a
     * server code. It returns false whatever canRetry is.
     */
    public boolean retryWhenTimeout(boolean canRetry) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam:超时");
                    callback.onFailed(10000L);
                }
            }
        });
        return false;
    }

    /**
     * Forwards the given error code unchanged on the main thread; reason only appears in the log.
     */
    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam:失败原因:" + reason + ", code:" + code);
                    callback.onFailed(code);
                }
            }
        });
        return false;
    }

    @Override
    public void onResponse(@Nullable AndroidMessage message) {
        // A message that is not an IKXDPkGameProto throws ClassCastException here, while null
        // passes through to the null check.
        handleResponse((IKXDPkGameProto) message);
    }
}
