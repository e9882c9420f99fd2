/*
 * Turns every way the team game info request can end into one code for the caller. An answer gives
 * its header code, a timeout gives 10000 and an error gives its own code. Both failure paths
 * return false.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IGameInfoCallback;
import com.yy.hiyo.proto.callback.IProtoCallback;

import ikxd.pkgame.IKXDPkGameProto;

/**
 * Hands the team game info answer's code to the caller; no answer counts as code 10000.
 */
final class TeamGetGameInfoCallback extends IProtoCallback<IKXDPkGameProto> {
    private final IGameInfoCallback callback;

    TeamGetGameInfoCallback(IGameInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(@Nullable IKXDPkGameProto proto) {
        // An answer without a proto or header is only logged, and the callback is not called.
        if (proto == null || proto.header == null) {
            MLog.info("TeamGameProtocolHelper", "TeamGetGameInfo:请求的Header为空");
            return;
        }
        if (callback != null) {
            callback.onGameInfo(proto.header.code);
        }
    }

    @Override
    public boolean retryWhenTimeout(boolean canRetry) {
        // Timeouts and errors are also reported through onGameInfo, so the caller waits on that
        // one method whatever happens.
        if (callback != null) {
            callback.onGameInfo(10000L);
        }
        return false;
    }

    @Override
    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        if (callback != null) {
            callback.onGameInfo(code);
        }
        return false;
    }
}
