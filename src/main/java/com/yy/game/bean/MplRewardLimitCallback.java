/*
 * Proto callback for the GetUserVitalityRupeeRes request behind getMplRewardLimit, which forwards
 * the outcome to an ICommonCallback. A response goes through handleSuccess to onSuccess on the
 * thread that delivers it. Timeouts and errors are logged, and onFail is called after posting to
 * the main thread. Both failure hooks return false, so neither path retries.
 */
package com.yy.game.bean;

import androidx.annotation.NonNull;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.IProtoCallback;

import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;

class MplRewardLimitCallback extends IProtoCallback<GetUserVitalityRupeeRes> {
    final ICommonCallback callback;
    final GameDataModel model;

    MplRewardLimitCallback(GameDataModel model, ICommonCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    /**
     * A timeout reports code 0 and reason "timeout" to onFail.
     */
    public boolean retryWhenTimeout(boolean firstReq) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                MLog.error("GameDataModel", "getMplRewardLimit timeout");
                callback.onFail(0, "timeout");
            }
        });
        return false;
    }

    /**
     * Reports the error's code and reason on the main thread and returns false, so the request is
     * not retried.
     */
    public boolean retryWhenError(boolean firstReq, final String reason, final int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                MLog.error("GameDataModel", "getMplRewardLimit error, reason: %s, code: %d", reason, code);
                callback.onFail(code, reason);
            }
        });
        return false;
    }

    /**
     * Unlike the failure paths, success is not posted to the main thread, so onSuccess runs on
     * whatever thread calls onResponse.
     */
    public void handleSuccess(@NonNull GetUserVitalityRupeeRes res, long reqId, String msg) {
        MLog.info("GameDataModel", "getMplRewardLimit success");

        callback.onSuccess(res);
    }

    @Override
    public void onResponse(@NonNull GetUserVitalityRupeeRes res, long reqId, String msg) {
        handleSuccess(res, reqId, msg);
    }
    
}
