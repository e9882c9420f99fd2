/*
 * Handles a game's show-ad request by parsing the params and rejecting a missing or zero
 * localAdId. Otherwise it posts a ShowAdTask to the main thread along with a delayed ArgCheckTask,
 * both built on the same controller. Both rejection paths reply through the showAdCallback with
 * result 0 and a message, using the caller's callback key and id.
 */
package com.yy.game.module.jscallappmodule;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

import org.json.JSONObject;

class ShowAdRunnable implements Runnable {
    final /* synthetic */ GameCallAppController controller;
    final /* synthetic */ String params;
    final /* synthetic */ String callbackKey;
    final /* synthetic */ long callbackId;

    ShowAdRunnable(GameCallAppController controller, String params, String callbackKey, long callbackId) {
        this.controller = controller;
        this.params = params;
        this.callbackKey = callbackKey;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        JSONObject paramJson = this.controller.parseParams(this.params);
        if (paramJson != null) {
            String gid = paramJson.optString("gid");
            // optInt gives 0 when the key is absent or not numeric, so a missing id takes the same
            // error path as an explicit 0.
            int localAdId = paramJson.optInt("localAdId");
            if (localAdId == 0) {
                String res = this.controller.generCocosCbParamObj("gid", gid, "localAdId", localAdId, "result", 0, "msg", "localAdId is illegal, please  check again");
                MLog.info("GameCallAppController", "showAd error res: %s", res);
                this.controller.getCocosProxyService().callGameFunction(this.callbackKey, this.callbackId, CocosProxyType.showAdCallback, res);
                return;
            }
            // The same check task is handed to ShowAdTask and also posted 50 ms later, so both
            // share that object and its arg.
            YYTaskExecutor.RunnableEx timeoutCheck = new ArgCheckTask(this.controller);
            timeoutCheck.setArg(true);
            YYTaskExecutor.postToMainThread(new ShowAdTask(this.controller, this.callbackKey, this.callbackId, localAdId, timeoutCheck, gid));
            YYTaskExecutor.postToMainThread(timeoutCheck, 50);
            return;
        }
        // Reached only when parsing fails, so the reply carries no gid or localAdId.
        this.controller.getCocosProxyService().callGameFunction(this.callbackKey, this.callbackId, CocosProxyType.showAdCallback, this.controller.generCocosCbParamObj("result", 0, "msg", "call showAd param is illegal"));
    }
}
