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
     * Reports failure on the main thread and returns false, so the request is not retried.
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
     * Handled like a timeout: the error reason and code are dropped, and the caller receives code
     * 0 with "timeout".
     */
    public boolean retryWhenError(boolean firstReq, String reason, int code) {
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
     * Runs on whatever thread delivered the response, unlike the failure paths.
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
