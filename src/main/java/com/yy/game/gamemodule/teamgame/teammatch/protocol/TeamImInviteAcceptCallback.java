/*
 * Handles the server reply to answering a chat team invite, either accepting or declining, and
 * reports to an InviteAcceptListener. Every callback carries the inviter uid and accept flag
 * captured at construction. On success the team id and template come from the reply; on failure
 * the captured team id is used. As in the leave callback, the timeout path notifies synchronously
 * and the error path posts to the main thread.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.squareup.wire.AndroidMessage;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamProtocolCallbacks.InviteAcceptListener;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.TeamImInviteAcceptRes;

/**
 * <p>Description: 在线聊天邀请回答 </p>
 */
final class TeamImInviteAcceptCallback extends IProtoCallback<IKXDPkGameProto> {
    final InviteAcceptListener callback;
    final long inviteUid;
    final boolean accept;
    /**
     * Used for failures and logs only. In handleResponse a local variable of the same name shadows
     * it, so onSuccess reports the reply's team_id instead.
     */
    final String teamId;

    TeamImInviteAcceptCallback(InviteAcceptListener callback, long inviteUid, boolean accept, String teamId) {
        this.callback = callback;
        this.inviteUid = inviteUid;
        this.accept = accept;
        this.teamId = teamId;
    }

    public void handleResponse(@Nullable IKXDPkGameProto ikxdPkGameProto) {
        if (ikxdPkGameProto == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:请求的IKXDPkGameProto为空");
            return;
        }
        Header header = ikxdPkGameProto.header;
        if (header == null) {
            MLog.info("TeamGameProtocolHelper", "TeamImInviteAccept:请求的Header为空");
            return;
        }
        MLog.info("TeamGameProtocolHelper", "TeamImInviteAccept:seqId:" + header.seqid);
        if (header.code == 0) {
            TeamImInviteAcceptRes teamImInviteAcceptRes = ikxdPkGameProto.team_im_invite_accept_res;
            String teamId = teamImInviteAcceptRes.team_id;
            int template = teamImInviteAcceptRes.team_template;
            MLog.info("TeamGameProtocolHelper", "TeamImInviteAccept:成功:" + teamId);
            if (callback != null) {
                // Success passes the reply's team template alongside the captured inviter uid and
                // accept flag.
                callback.onSuccess(teamId, inviteUid, accept, template);
            }
        } else {
            MLog.info("TeamGameProtocolHelper", "TeamImInviteAccept:失败:" + header.code);
            if (callback != null) {
                // The server code is passed as is, with the captured team id, inviter and accept
                // flag.
                callback.onFailed(teamId, inviteUid, accept, header.code);
            }
        }
    }

    /**
     * Runs on the current thread with the fixed code 10000. Returns false whatever canRetry is.
     */
    public boolean retryWhenTimeout(boolean canRetry) {
        if (callback != null) {
            MLog.info("TeamGameProtocolHelper", "TeamImInviteAccept:超时:" + "teamId:" + teamId + "inviteUid:" + inviteUid + "accept:" + accept);
            callback.onFailed(teamId, inviteUid, accept, 10000L);
        }
        return false;

    }

    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    MLog.info("TeamGameProtocolHelper", "TeamImInviteAccept:失败原因:" + reason + ", code:" + code + ",teamId:" + teamId + "inviteUid:" + inviteUid + "accept:" + accept);
                    // The int code is cast to long, the same type as the 10000L used on timeout.
                    callback.onFailed(teamId, inviteUid, accept, (long) code);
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
