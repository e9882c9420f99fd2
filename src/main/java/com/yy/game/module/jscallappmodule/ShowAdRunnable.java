package com.yy.game.module.jscallappmodule;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

import org.json.JSONObject;

class ShowAdRunnable implements Runnable {
    final /* synthetic */ GameCallAppController thisGame;
    final /* synthetic */ String params;
    final /* synthetic */ String callbackKey;
    final /* synthetic */ long callbackId;

    ShowAdRunnable(GameCallAppController thisgame, String str, String str2, long j) {
        this.thisGame = thisgame;
        this.params = str;
        this.callbackKey = str2;
        this.callbackId = j;
    }

    @Override
    public void run() {
        // A null parse result means the params string was unusable; the failure callback at the
        // end then reports result 0 without gid.
        JSONObject paramJson = this.thisGame.parseParams(this.params);
        if (paramJson != null) {
            String gid = paramJson.optString("gid");
            int localAdId = paramJson.optInt("localAdId");
            // optInt yields 0 when localAdId is absent or not a number, so 0 is treated as illegal
            // and answered at once with result 0.
            if (localAdId == 0) {
                String res = this.thisGame.generCocosCbParamObj("gid", gid, "localAdId", localAdId, "result", 0, "msg", "localAdId is illegal, please  check again");
                MLog.info("GameCallAppController", "showAd error res: %s", res);
                this.thisGame.getCocosProxyService().callGameFunction(this.callbackKey, this.callbackId, CocosProxyType.showAdCallback, res);
                return;
            }
            // The timeout check is posted 50 ms after the show request, so on the main thread it
            // runs after it; its arg starts true.
            YYTaskExecutor.RunnableEx timeoutCheck = new ArgCheckTask(this.thisGame);
            timeoutCheck.setArg(true);
            YYTaskExecutor.postToMainThread(new ShowAdTask(this.thisGame, this.callbackKey, this.callbackId, localAdId, timeoutCheck, gid));
            YYTaskExecutor.postToMainThread(timeoutCheck, 50);
            return;
        }
        this.thisGame.getCocosProxyService().callGameFunction(this.callbackKey, this.callbackId, CocosProxyType.showAdCallback, this.thisGame.generCocosCbParamObj("result", 0, "msg", "call showAd param is illegal"));
    }
}
