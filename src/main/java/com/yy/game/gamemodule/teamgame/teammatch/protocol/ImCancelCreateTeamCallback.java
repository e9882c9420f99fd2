/*
 * Handles the reply to cancelling a team creation and forwards the result to an ImCancelListener.
 * The team id and the extra value are captured at construction and echoed back on success; only
 * the response header is read. Code 0 is success. Any other code, a timeout (reported as 10000) or
 * a transport error becomes onCancelFailed. A null proto or header is only logged.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.listener.ImCancelListener;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;

final class ImCancelCreateTeamCallback extends IProtoCallback<IKXDPkGameProto> {
    private static final String TAG = "TeamGameProtocolHelper";

    private final String teamId;
    private final ImCancelListener listener;
    /**
     * Opaque to this class: stored unchanged and handed back in onCancelSuccess together with
     * teamId.
     */
    private final long extra;

    ImCancelCreateTeamCallback(String teamId, ImCancelListener listener, long extra) {
        this.teamId = teamId;
        this.listener = listener;
        this.extra = extra;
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
            MLog.info(TAG, "ImCancelCreateTeam:请求的Header为空");
            return;
        }

        MLog.info(TAG, "ImCancelCreateTeam:seqId:" + header.seqid);

        // No response body field is checked here; the header code alone decides between success
        // and failure.
        if (header.code == 0) {
            MLog.info(TAG, "ImCancelCreateTeam:取消成功:" + teamId);
            if (listener != null) {
                listener.onCancelSuccess(teamId, extra);
            }
        } else {
            MLog.info(TAG, "ImCancelCreateTeam:失败:" + header.code + ", teamId:" + teamId);
            if (listener != null) {
                listener.onCancelFailed(header.code);
            }
        }
    }

    @Override
    public boolean retryWhenTimeout(boolean hasMsgInLocal) {
        // Posted so the listener runs on the main thread; the method then returns false.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    MLog.info(TAG, "ImCancelCreateTeam:超时");
                    listener.onCancelFailed(10000L);
                }
            }
        });
        return false;
    }

    @Override
    public boolean retryWhenError(boolean hasMsgInLocal, String reason, int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    MLog.info(TAG, "ImCancelCreateTeam:失败原因:" + reason + ", code:" + code);
                    // Forwards the transport error code, widened to long, rather than the 10000
                    // timeout code.
                    listener.onCancelFailed(code);
                }
            }
        });
        return false;
    }
}
