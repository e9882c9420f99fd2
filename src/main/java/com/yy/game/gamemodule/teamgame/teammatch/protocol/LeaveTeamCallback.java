/*
 * Handles the server reply to leaving a team and reports the outcome to a LeaveTeamListener,
 * tagged with the teamId captured at construction. No model state is changed here: success only
 * needs code 0 and a non-null leave payload. Timeouts call the listener directly on the thread
 * running the hook, while errors are posted to the main thread.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.squareup.wire.AndroidMessage;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.LeaveTeamRes;

/**
 * <p>Description: 离开队伍 </p>
 */
final class LeaveTeamCallback extends IProtoCallback<IKXDPkGameProto> {
    /**
     * Taken from the request, not the reply; the reply payload's fields are never read.
     */
    final String teamId;
    final TeamProtocolCallbacks.LeaveTeamListener callback;

    LeaveTeamCallback(String teamId, TeamProtocolCallbacks.LeaveTeamListener callback) {
        this.teamId = teamId;
        this.callback = callback;
    }

    public void handleResponse(@Nullable IKXDPkGameProto ikxdPkGameProto) {
        if (ikxdPkGameProto == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:请求的IKXDPkGameProto为空");
            return;
        }
        Header header = ikxdPkGameProto.header;
        if (header == null) {
            MLog.info("TeamGameProtocolHelper", "LeaveTeam:请求的Header为空");
            return;
        }
        MLog.info("TeamGameProtocolHelper", "LeaveTeam:seqId:" + header.seqid);
        if (header.code == 0) {
            LeaveTeamRes leaveTeamRes = ikxdPkGameProto.leave_team_res;
            // Without a leave payload the success path returns silently, with no callback at all.
            if (leaveTeamRes == null) {
                return;
            }
            MLog.info("TeamGameProtocolHelper", "LeaveTeam:离开成功:" + teamId);
            if (callback != null) {
                callback.onSuccess(teamId);
            }
        } else {
            MLog.info("TeamGameProtocolHelper", "LeaveTeam:失败:" + header.code + ", teamId:" + teamId);
            if (callback != null) {
                callback.onFailed(teamId, header.code);
            }
        }
    }

    /**
     * Unlike retryWhenError, this calls onFailed synchronously on the current thread, with the
     * fixed code 10000.
     */
    public boolean retryWhenTimeout(boolean canRetry) {
        if (callback != null) {
            MLog.info("TeamGameProtocolHelper", "LeaveTeam:超时" + ":teamId:" + teamId);
            callback.onFailed(teamId, 10000L);
        }
        return false;

    }

    /**
     * Posted to the main thread. reason is logged but not passed on, and the method returns false
     * regardless of canRetry.
     */
    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    MLog.info("TeamGameProtocolHelper", "LeaveTeam:失败原因:" + reason + ", code:" + code + ", teamId:" + teamId);
                    callback.onFailed(teamId, code);
                }
            }
        });
        return false;
    }

    @Override
    public void onResponse(@Nullable AndroidMessage message) {
        handleResponse((IKXDPkGameProto) message);
    }
}
